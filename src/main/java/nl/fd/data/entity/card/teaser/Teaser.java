package nl.fd.data.entity.card.teaser;

import android.text.Html;

import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import analytics.Event;
import app.home.Card;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.article.ArticleInfo;
import nl.fd.data.entity.article.ArticleTemplate;
import nl.fd.data.entity.article.Author;
import nl.fd.data.entity.article.Content;
import nl.fd.data.entity.article.ContentArrayDeserializer;
import nl.fd.data.entity.article.ThemeHeader;

import org.joda.time.DateTime;

/**
 * A card that teases one article (JSON card type ARTICLE).
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class Teaser implements Card, ArticleInfo {

    @Expose
    private String id;

    /** The card's type (ARTICLE), as CardDeserializer reads it. */
    @Expose
    private String type;

    @Expose
    private long articleId;

    @Expose
    @SerializedName("template")
    private ArticleTemplate articleTemplate;

    /**
     * The article's content markup, kept as the API gives it so that a stored teaser (ArticleStorage,
     * PrefsNewspaper) writes and reads it back as it came; getContents parses it.
     */
    @Expose
    @SerializedName("content")
    private String contentMarkup;

    /** The markup's rows, parsed on the first getContents (lists ask for them at each layout). */
    @Getter(AccessLevel.NONE)
    private transient Content[] contents;

    @Expose
    private String label;

    @Expose
    private String title;

    @Expose
    private String summary;

    @Expose
    @SerializedName("authors")
    private List<Author> authorList;

    @Expose
    private String intro;

    @Expose
    private String url;

    @Expose
    private String shareUrl;

    @Expose
    private String redirectUrl;

    @Expose
    private String section;

    @Expose
    private DateTime publicationDate;

    @Expose
    private ThemeHeader themeHeader;

    @Expose
    private Update update;

    @Expose
    private Boolean commentsEnabled;

    @Expose
    private Boolean requiresWebView;

    /** Who may read the article, as the API gives it (FREE for everybody). */
    @Expose
    private String access;

    @Expose
    private Event event;

    @Expose
    @Setter
    private ArticleCategory category;

    @Expose
    private Image image;

    @Expose
    @SerializedName("recommended")
    private boolean isRecommended;

    @Expose
    @SerializedName("inverted")
    private boolean isInverted;

    /**
     * Set by the list once the article has been read.
     */
    @Setter
    private boolean read;

    /** Number of the newspaper publication the article was printed in (newspaper teasers only). */
    @Expose
    private int publicationNumber;

    /** Page of that publication the article starts on, from 1 (newspaper teasers only). */
    @Expose
    private int pageNumber;

    /**
     * The intro with its markup as spans; null without an intro.
     */
    public CharSequence getIntroText() {
        return intro == null ? null : Html.fromHtml(intro, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The content parsed into rows, as the API clients parse an article's content, once per teaser;
     * null without content.
     */
    public Content[] getContents() {
        if (contents == null && contentMarkup != null) {
            contents = new ContentArrayDeserializer().deserialize(new JsonPrimitive(contentMarkup), Content[].class, null);
        }
        return contents;
    }

    /**
     * A free article opens for every reader, logged in or not.
     */
    public boolean isFree() {
        return "FREE".equalsIgnoreCase(access);
    }

    /**
     * Long reads get the large card in the timeline.
     */
    public boolean isLarge() {
        return category == ArticleCategory.LONG_READ;
    }

    /**
     * An inverted teaser is drawn as the active (dark) card.
     */
    public boolean isActive() {
        return isInverted;
    }

    /**
     * A teaser of an article already read is drawn dimmed.
     */
    public boolean isDimmed() {
        return read;
    }

    @Override
    public long cardKey() {
        return (Teaser.class.getName() + id).hashCode();
    }
}
