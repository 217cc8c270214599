/*
 * Bundles the three analytics payloads for one article view, all built once in the constructor
 * from the article, the user, the component analytics, the page notification and the page count.
 * Each payload has its own builder, which logs and returns null when it throws, so a bad article
 * leaves that field null instead of failing construction. A null article gives a null ga4Event and
 * null chartbeatProperties but still builds the label map. The three fields are then read through
 * getters and compared by value.
 */
package app.article.view;

import android.text.TextUtils;

import ga4.GA4Event;
import app.analytics.events.GA4ArticleViewEvent;
import app.support.PathUtils;
import app.user.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification;
import nl.fd.data.entity.article.Author;
import nl.fd.data.entity.article.ArticleEntity;
import nl.fd.data.entity.home.ComponentAnalytics;

public class ArticleViewEvent {
   private final GA4Event ga4Event;
   private final Map<String, String> comScoreLabels;
   private final ChartbeatProperties chartbeatProperties;
   private static final Logger logger = LoggerFactory.getLogger(ArticleViewEvent.class);

   public ArticleViewEvent(ArticleEntity articleResponse, UserInfo userInfo, ComponentAnalytics analytics, PageNotification properties, Integer pageCount) {
      this.ga4Event = this.createGa4Event(articleResponse, analytics, properties, pageCount);
      this.comScoreLabels = this.createComScoreLabels(articleResponse, userInfo);
      this.chartbeatProperties = this.createChartbeatProperties(articleResponse);
   }

   private ChartbeatProperties createChartbeatProperties(ArticleEntity articleResponse) {
      if(articleResponse != null) {
         try {
            // viewId joins a fixed site base to the article URL after PathUtils.stripLeadingSlash.
            // An empty or null title becomes "", the section is wrapped in a one-element list, and
            // authors are mapped to full names in list order, or left null when the author list is
            // null.
            return new ChartbeatProperties("https://news.example/" + PathUtils.stripLeadingSlash(articleResponse.getUrl()), !TextUtils.isEmpty(articleResponse.getTitle()) ? articleResponse.getTitle() : "", ListUtils.wrapInList(articleResponse.getSection()), articleResponse.getAuthorList() == null ? null : articleResponse.getAuthorList().stream().map(Author::getFullName).collect(Collectors.toList()));
         } catch (Exception e) {
            logger.error("Unable to process eventProperties from articleResponse {}", articleResponse, e);
            return null;
         }
      }
      return null;
   }

   private Map<String, String> createComScoreLabels(ArticleEntity articleResponse, UserInfo userInfo) {
      try {
         // The map always holds four fixed keys. Only nmo_10 depends on input: it is "1" when
         // userInfo is non-null and "0" otherwise. articleResponse is used only in the log
         // message.
         Map<String, String> labels = new HashMap<>();
         labels.put("name", "artikel");
         labels.put("nmo_02", "0");
         labels.put("nmo_05", "0");
         labels.put("nmo_10", userInfo != null?"1":"0");
         return labels;
      } catch (Exception e) {
         logger.error("Unable to process comScore properties from articleResponse {}", articleResponse, e);
         return null;
      }
   }

   private GA4Event createGa4Event(ArticleEntity articleResponse, ComponentAnalytics analytics, PageNotification properties, Integer pageCount) {
      if(articleResponse != null) {
         try {
            // Any exception from fromArticle is caught here, so callers must handle a null
            // ga4Event.
            return GA4ArticleViewEvent.Companion.fromArticle(articleResponse, analytics, properties, pageCount);
         } catch (Exception e) {
            logger.error("Unable to process event properties from articleResponse {}", articleResponse, e);
            return null;
         }
      }
      return null;
   }

   public ChartbeatProperties getChartbeatProperties() {
      return this.chartbeatProperties;
   }

   public Map<String, String> getComScoreLabels() {
      return this.comScoreLabels;
   }

   public GA4Event getGa4Event() {
      return this.ga4Event;
   }

   /**
    * Compares ga4Event, comScoreLabels and chartbeatProperties in that order, with two nulls
    * counting as equal. The canEqual call lets a subclass that overrides it refuse equality, which
    * keeps equals symmetric.
    */
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ArticleViewEvent)) {
         return false;
      } else {
         ArticleViewEvent that = (ArticleViewEvent)other;
         if(!that.canEqual(this)) {
            return false;
         } else {
            GA4Event thisGa4Event = this.getGa4Event();
            GA4Event otherGa4Event = that.getGa4Event();
            if(thisGa4Event == null) {
               if(otherGa4Event != null) {
                  return false;
               }
            } else if(!thisGa4Event.equals(otherGa4Event)) {
               return false;
            }

            Map<String, String> thisComScoreLabels = this.getComScoreLabels();
            Map<String, String> otherComScoreLabels = that.getComScoreLabels();
            if(thisComScoreLabels == null) {
               if(otherComScoreLabels != null) {
                  return false;
               }
            } else if(!thisComScoreLabels.equals(otherComScoreLabels)) {
               return false;
            }

            ChartbeatProperties thisChartbeatProperties = this.getChartbeatProperties();
            ChartbeatProperties otherChartbeatProperties = that.getChartbeatProperties();
            if(thisChartbeatProperties == null) {
               if(otherChartbeatProperties != null) {
                  return false;
               }
            } else if(!thisChartbeatProperties.equals(otherChartbeatProperties)) {
               return false;
            }

            return true;
         }
      }
   }

   protected boolean canEqual(Object other) {
      return other instanceof ArticleViewEvent;
   }

   /**
    * Hashes the same three fields as equals, with multiplier 59 and 43 for a null field. Example:
    * when all three are null, ((59 + 43) * 59 + 43) * 59 + 43 = 357642.
    */
   public int hashCode() {
      GA4Event ga4EventValue = this.getGa4Event();
      int result = 59 + (ga4EventValue == null?43:ga4EventValue.hashCode());
      Map<String, String> comScoreLabelsValue = this.getComScoreLabels();
      result = result * 59 + (comScoreLabelsValue == null?43:comScoreLabelsValue.hashCode());
      ChartbeatProperties chartbeatPropertiesValue = this.getChartbeatProperties();
      return result * 59 + (chartbeatPropertiesValue == null?43:chartbeatPropertiesValue.hashCode());
   }

   public String toString() {
      return "ArticleViewEvent(ga4Event=" + this.getGa4Event() + ", comScoreLabels=" + this.getComScoreLabels() + ", chartbeatProperties=" + this.getChartbeatProperties() + ")";
   }
}
