/*
 * Renders rich text into a TextView with optional extras: a drop cap, themed clickable links,
 * larger fonts and stock quotes that update asynchronously. When no extra is requested, render
 * sets static text directly. Otherwise it builds an editable, applies the drop cap and link
 * handling, makes sure the view has it, and then starts loading quotes. A done flag passed through
 * these steps records whether the view already holds the editable. Quote subscriptions are
 * disposed on the lifecycle's destroy event, and embedTweet loads tweets separately.
 */
package nl.fd.ui.richtext;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.analytics.TwitterInitializer;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.tweetui.TweetUtils;
import com.twitter.sdk.android.tweetui.TweetView;

import io.reactivex.disposables.CompositeDisposable;

import dagger.Lazy;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.RichText;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.misc.LinkHandler;
import nl.fd.ui.pagetheme.PageTheme;

import com.twitter.sdk.android.core.models.Tweet;

import textutils.ExtraHeightSpan;

import util.math.Numbers;

public class TextRenderer implements LifecycleObserver {

    private static final Logger LOGGER = LoggerFactory.getLogger(TextRenderer.class);
    /**
     * Captures the path segment after status or statuses; the whole URL must match.
     */
    private static final Pattern TWEET_URL_PATTERN = Pattern.compile("https://twitter\\.com/.*/status(?:es)?/([^/?]+)");
    final StockQuoteManager stockQuotes;
    final Lazy<TwitterInitializer> tweetProvider;
    /**
     * Holds quote subscriptions until onDestroy; once it is disposed, RxJava disposes any later
     * addition at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public TextRenderer(StockQuoteManager stockQuotes, Lazy<TwitterInitializer> tweetProvider) {
        this.stockQuotes = stockQuotes;
        this.tweetProvider = tweetProvider;
    }

    /**
     * Without rich text, the view's current text is copied. With enlargeFonts, earlier
     * RelativeSizeSpans are removed so scaling never compounds. One span then scales the whole
     * text by the ratio of the two font-scale values, e.g. 1.3 over 1.0 gives 1.3 times.
     */
    private Editable createEditable(TextView view, @Nullable RichText text, boolean enlargeFonts) {
        Editable editable = text == null ? new SpannableStringBuilder(view.getText()) : text.edit();
        if (enlargeFonts) {
            Arrays.stream(editable.getSpans(0, editable.length(), RelativeSizeSpan.class)).forEach(editable::removeSpan);
            editable.setSpan(new RelativeSizeSpan(FontScaling.getFontScale() / FontScaling.readFontScale(view.getContext().getContentResolver())), 0, editable.length(), 0);
        }
        return editable;
    }

    // always applies the editable when a drop cap is set
    private boolean applyTextSize(TextView view, boolean dropCap, int width, int trimBottom, Editable editable, boolean done) {
        // Old drop-cap, AbsoluteSizeSpan and extra height spans are cleared so re-rendering doesn't
        // stack them. Every AbsoluteSizeSpan is removed, not only the drop cap's.
        if (dropCap) {
            if (DropCapHandler.hasDropCap(editable)) {
                Arrays.stream(editable.getSpans(0, editable.length(), DropCapHandler.DropCapSpan.class)).forEach(editable::removeSpan);
                Arrays.stream(editable.getSpans(0, editable.length(), AbsoluteSizeSpan.class)).forEach(editable::removeSpan);
                Arrays.stream(editable.getSpans(0, editable.length(), ExtraHeightSpan.class)).forEach(editable::removeSpan);
            }
            DropCapHandler.applyDropCap(view, editable, width, trimBottom);
            done = setEditable(view, editable);
        }
        return done;
    }

    /**
     * When linkClick is set, the view gets the editable before the click handler is installed.
     * TextView copies an editable passed with BufferType.EDITABLE, so after the URL spans are
     * replaced the text must be set again for the view to show them.
     */
    private boolean applyLinkHandling(TextView view, boolean linkClick, PageTheme pageTheme, Editable editable, boolean done) {
        if (linkClick) {
            if (!done) {
                done = setEditable(view, editable);
            }
            LinkHandler.setLinkClickHandler(view);
            // swap underlined links for themed spans
            if (LinkHandler.hasUnderlinedLinks(editable)) {
                LinkHandler.replaceUrlSpans(editable, pageTheme);
                setEditable(view, editable);
            }
        }
        return done;
    }

    /**
     * Does nothing once every holder is live. Each emitted text is set on the view again because
     * the view holds a copy; with quotes disabled, the holders are removed instead.
     */
    private void fetchStockQuotes(TextView view, boolean stockQuotes, Editable editable) {
        if (StockQuoteManager.hasUnloadedQuotes(editable)) {
            if (stockQuotes) {
                disposables.add(
                        this.stockQuotes
                                .addQuotes(view, editable)
                                .subscribe(
                                        e -> setEditableText(view, e),
                                        TextRenderer::logStockError
                                )
                );
            } else {
                this.stockQuotes.hideQuotes(view, editable);
            }
        }
    }

    private static void setEditableText(TextView view, Editable editable) throws Exception {
        view.setText(editable, TextView.BufferType.EDITABLE);
    }

    private static void logStockError(Throwable throwable) throws Exception {
        LOGGER.warnWithCause("Unable to fetch company stock quote.", throwable);
    }

    /**
     * Returns 0 when the URL does not match, e.g. one with a query string after the id, because
     * the id group excludes '?' and nothing may follow it.
     */
    private static long extractTweetId(String url) {
        Matcher matcher = TWEET_URL_PATTERN.matcher(url);
        if (matcher.matches()) {
            return Numbers.toLong(matcher.group(1));
        } else {
            return 0;
        }
    }

    public void render(TextView view, RichText text, boolean stockQuotes,
                       boolean linkClick, boolean dropCap, PageTheme pageTheme, int width, int trimBottom, boolean enlargeFonts) {

        // In this path no editable is built, so font enlargement is skipped too.
        if (text != null && !stockQuotes && !linkClick && !dropCap) {
            view.setText(text.getStaticText(), TextView.BufferType.SPANNABLE);
            return;
        }

        Editable editable = createEditable(view, text, enlargeFonts);

        // done becomes true once the view has received the editable; setEditable always returns
        // true.
        boolean done = false;
        done = applyTextSize(view, dropCap, width, trimBottom, editable, done);
        done = applyLinkHandling(view, linkClick, pageTheme, editable, done);

        if (!done) {
            setEditable(view, editable);
        }

        // Runs last so quotes are applied to the editable that already carries the drop cap and
        // link spans.
        fetchStockQuotes(view, stockQuotes, editable);
    }

    /**
     * Takes effect only when this renderer is registered as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.dispose();
    }

    public boolean setEditable(TextView view, Editable editable) {
        view.setText(editable, TextView.BufferType.EDITABLE);
        return true;
    }

    public void embedTweet(ViewGroup container, String tweetUrl) {
        // The Twitter SDK is initialised before loading; ids of 0 or below, including those from
        // unmatched URLs, load nothing.
        tweetProvider.get().ensureInitialized();
        final long tweetId = extractTweetId(tweetUrl);
        if (tweetId > 0) {
            TweetUtils.loadTweet(tweetId, new Callback<Tweet>() {
                @Override
                public void success(Result<Tweet> result) {
                    TweetView tweetView = new TweetView(container.getContext(), result.data);
                    // Replaces whatever the container held with the loaded tweet.
                    container.removeAllViews();
                    container.addView(tweetView);
                }

                @Override
                public void failure(TwitterException e) {
                    getLogger().infoWithArgs("Unable to load tweet {}", tweetUrl, e);
                }
            });
        }
    }

    /**
     * Static accessor used from the anonymous tweet callback.
     */
    static Logger getLogger() {
        return LOGGER;
    }
}
