/*
 * Binds rich text into a TextView and embeds tweets into a container. bindText builds one Editable
 * and changes it in order: decoration first, then link styling, then an asynchronous stock-quote
 * load. Each change is pushed into the view through applyEditable. Quote loads are handed to
 * disposables, which onDestroy acts on when an observed lifecycle reaches ON_DESTROY. embedTweet
 * takes the numeric id from a tweet URL and, when the load succeeds, replaces the container's
 * children with a tweet view.
 */
package nl.fd.ui.richtext;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.services.social.TwitterInitializer;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetUtils;
import com.twitter.sdk.android.tweetui.s0;

import io.reactivex.disposables.a;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.fd.data.entity.RichText;
import nl.fd.ui.misc.LinkHandler;
import nl.fd.ui.misc.MiscUtils;
import nl.fd.ui.pagetheme.PageTheme;

import logging.Logger;
import logging.LoggerFactory;

public class ContextAwareSpansBindingAdapter implements LifecycleObserver {

  private static final Logger LOGGER = LoggerFactory.getLogger(ContextAwareSpansBindingAdapter.class);
  private static final Pattern TWEET_URL_PATTERN = Pattern.compile("https://twitter\\.com/.*/status(?:es)?/([^/?]+)");
  final f.a<TwitterInitializer> tweetProvider;
  final StockQuoteService stockQuoteService;
  private a disposables = new a();

  public ContextAwareSpansBindingAdapter(StockQuoteService stockQuoteService, f.a<TwitterInitializer> tweetProvider) {
    this.stockQuoteService = stockQuoteService;
    this.tweetProvider = tweetProvider;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    disposables.a();
  }

  public void bindText(TextView view, RichText richText, boolean showStockQuote, boolean enableClickableHyperlinks, boolean enableDecorations, PageTheme theme, int maxWidth, int maxHeight) {
    // The static text is used only when richText is non-null and all three flags are false. A null
    // richText instead copies the view's current text into a new editable.
    if (richText == null || showStockQuote || enableClickableHyperlinks || enableDecorations) {
      Editable editable = richText != null ? richText.edit() : new SpannableStringBuilder(view.getText());
      boolean applied = false;
      // Decoration is skipped when SpanHelper already reports the editable as decorated, so
      // rebinding the same text does not decorate it twice.
      if (enableDecorations && !SpanHelper.isDecorated(editable)) {
        SpanHelper.decorate(view, editable, maxWidth, maxHeight);
        applied = applyEditable(view, editable);
      }
      if (enableClickableHyperlinks) {
        // LinkHandler.setup runs only after the editable is in the view. Link styling changes the
        // editable in place, so it is set into the view again afterwards.
        if (!applied) {
          applied = applyEditable(view, editable);
        }
        LinkHandler.setup(view);
        if (LinkHandler.hasLinks(editable)) {
          LinkHandler.styleLinks(editable, theme);
          applyEditable(view, editable);
        }
      }
      // When neither decoration nor links ran, this is the only place the text reaches the view.
      if (!applied) {
        applyEditable(view, editable);
      }
      // Quotes are fetched after the text is shown. The success handler replaces the view's text
      // with the returned Editable, and errors are only logged.
      if (showStockQuote && StockQuoteService.hasStockQuotes(editable)) {
        disposables.b(stockQuoteService.loadStockQuotes(view, editable).a((Editable result) -> view.setText(result, TextView.BufferType.EDITABLE), error -> {
          LOGGER.error("Unable to fetch company stock quote.", error);
        }));
      }
    } else {
      view.setText(richText.getStaticText(), TextView.BufferType.SPANNABLE);
    }
  }

  /**
   * Always returns true; callers use the result to record that the text has been set.
   */
  public boolean applyEditable(TextView textView, Editable editable) {
    textView.setText(editable, TextView.BufferType.EDITABLE);
    return true;
  }

  public void embedTweet(ViewGroup container, String tweetUrl) {
    // The initializer runs on every call, before the id is checked.
    tweetProvider.get().initialize();
    long tweetId = parseTweetId(tweetUrl);
    // An id of 0 or less, such as from an unmatched URL, skips the load without any log.
    if (tweetId > 0) {
      TweetUtils.loadTweet(tweetId, new Callback<Tweet>() {
        @Override
        public void success(Result<Tweet> result) {
          s0 embeddedTweetView = new s0(container.getContext(), result.data);
          // Existing children are removed so only the newly loaded tweet remains.
          container.removeAllViews();
          container.addView(embeddedTweetView);
        }

        @Override
        public void failure(TwitterException e) {
          LOGGER.error("Unable to load tweet {}", tweetUrl, e);
        }
      });
    }
  }

  /**
   * Returns 0 when the URL does not match; otherwise returns whatever MiscUtils.parseLong gives
   * for the captured group.
   */
  private static long parseTweetId(String tweetUrl) {
    Matcher matcher = TWEET_URL_PATTERN.matcher(tweetUrl);
    if (matcher.matches()) {
      return MiscUtils.parseLong(matcher.group(1));
    }
    return 0;
  }
}
