/*
 * Turns a parsed page address into navigation, and PageUrlParser picks which case runs. Most types
 * start an overview or article screen. TOPIC_SELECT adds a fragment to the current activity, and
 * SUBSCRIBE and EXTERNAL open a link outside the app. openUrl parses a raw string first, while
 * openParsedUrl takes a parsed result. Both hand off to navigateTo with null analytics.
 */
package nl.fd.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.glide.Urls;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.personalization.ui.TopicsSelectFragment;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.ArticleOverviewActivity;
import nl.fdmg.fd.R;

public class PageNavigator {

    public static void openUrl(Context context, String url) {
        PageUrlParser.PageInfo parsed = PageUrlParser.parse(url);
        navigateTo(context, parsed, null);
    }

    public static void openParsedUrl(Context context, PageUrlParser.PageInfo parsedUrl) {
        navigateTo(context, parsedUrl, null);
    }

    public static void navigateTo(final Context context, final PageUrlParser.PageInfo info,
                                  ComponentAnalytics adobeInfo) {
        // Types not named in a case fall through the switch and do nothing.
        switch (info.getType()) {
            case SECTION:
                ArticleOverviewActivity.startCategory(context, null, info.getSection());
                break;
            // ARTICLE and INTERNAL share one path. The value becomes an in-app link, and only this
            // path forwards adobeInfo.
            case ARTICLE:
            case INTERNAL:
                ArticleActivity.startArticle(
                        context,
                        WebLink.builder(info.getValue()).external(false).build(),
                        adobeInfo
                );
                break;
            case TAG:
                ArticleOverviewActivity.startTag(context, info.getValue());
                break;
            case TOPIC:
                // The value must be a decimal number, or Long.parseLong throws
                // NumberFormatException; for example "42" opens topic 42.
                ArticleOverviewActivity.startTopic(context, Long.parseLong(info.getValue()));
                break;
            case TOPIC_SELECT:
                // This case needs the context to be a FragmentActivity whose layout holds
                // topic_fragment_container. The fragment is added under one tag and back-stack
                // name, so Back removes it again.
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                fragmentActivity.getSupportFragmentManager().beginTransaction()
                        .add(R.id.topic_fragment_container, new TopicsSelectFragment(),
                                "topicSelectFragmentTag")
                        .addToBackStack("topicSelectFragmentTag")
                        .commit();

                // The title changes only when the activity has a support action bar whose custom
                // view holds a TextView with id custom_title.
                if (context instanceof AppCompatActivity) {
                    AppCompatActivity appcompatActivity = (AppCompatActivity) context;

                    ActionBar actionBar = appcompatActivity.getSupportActionBar();
                    if (actionBar != null) {
                        View actionbarView = actionBar.getCustomView()
                                .findViewById(R.id.custom_title);
                        if (actionbarView instanceof TextView) {
                            ((TextView) actionbarView).setText(R.string.add_topic_title);
                        }
                    }
                }
                break;
            case AUTHOR:
                ArticleOverviewActivity.startAuthor(context, info.getValue());
                break;
            case SUBSCRIBE:
                // The value is appended unencoded as the last query parameter of a fixed
                // subscription page URL, which opens outside the app.
                WebLink.Builder webLink = WebLink.builder("https://news.example/abonneren?utm_source=news-app&utm_medium=referral&utm_campaign=betaald-toegang&utm_term=" + info.getValue());
                webLink.external(true).build().open(context);
                break;
            case EXTERNAL:
                WebLink.builder(info.getValue()).external(true).build().open(context);
                break;
            case BEURS:
                // BEURS ignores the parsed value and opens Urls.beursAppUrl in the article screen
                // with its meta header hidden.
                ArticleActivity.start(context, WebLink.builder(Urls.beursAppUrl)
                        .metaHeader(ArticleMetaHeader.builder().hidden(true).build()).external(false).build());
                break;
        }
    }
}
