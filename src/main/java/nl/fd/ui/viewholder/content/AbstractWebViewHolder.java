/*
 * Shows a WebView for embedded content, with subclasses supplying only the URL. bind either reuses
 * a WebView from a shared cache keyed by URL, or creates one with JavaScript and the page
 * background, loads the URL and caches it. It then adds the view to the container and resumes it.
 * onDetach pauses the view, and onAttach resumes it only if it was detached since the last bind.
 * readyToDisplay is the flag that links these two calls.
 */
package nl.fd.ui.viewholder.content;

import app.articleview.ContentViewHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Map;
import java.util.Optional;

import nl.fd.data.entity.article.Content;
import nl.fd.ui.adapter.Recyclable;
import nl.fd.ui.pagetheme.PageTheme;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Support class for displaying the content of a {@link WebView} for embeddable content elements
 */
public abstract class AbstractWebViewHolder<T extends Content> extends ContentViewHolder<T> implements Recyclable, LifecycleObserver {

  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractWebViewHolder.class);

  private final ViewGroup container;
  /**
   * May be null; then every bind creates a new WebView and recycling destroys it.
   */
  private final Map<String, WebView> webViewCache;
  private String url;
  private WebView webView;
  /**
   * True from bind until the next detach. While it is set, onAttach skips resuming because bind
   * has already resumed the view.
   */
  private boolean readyToDisplay = false;

  AbstractWebViewHolder(View view, ViewGroup container, Map<String, WebView> webViewCache) {
    super(view);
    this.container = container;
    this.webViewCache = webViewCache;
  }

  abstract String buildUrl(T content, PageTheme pageTheme);

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void bind(T content, PageTheme pageTheme) {
    readyToDisplay = true;
    url = buildUrl(content, pageTheme);
    Context context = container.getContext();
    // A cached WebView is not reloaded, so it keeps its current page state.
    webView = Optional.ofNullable(webViewCache).map(map -> map.get(url)).map(wv -> {
      LOGGER.debug("Reusing cached WebView for {}", url);
      return wv;
    }).orElseGet(() -> {
      LOGGER.debug("Creating new WebView for {}", url);
      WebView wv = new WebView(context);
      wv.getSettings().setJavaScriptEnabled(true);
      wv.setBackgroundColor(pageTheme.getPageBackground());
      wv.loadUrl(url);
      if (webViewCache != null) {
        webViewCache.put(url, wv);
      }
      return wv;
    });
    container.setBackgroundColor(pageTheme.getPageBackground());
    container.addView(webView);
    webView.onResume();
    webView.resumeTimers();
  }

  @Override
  public void onAttach() {
    // A holder reattached after onDetach without a new bind resumes its WebView here.
    if (readyToDisplay || webView == null) {
      LOGGER.debug("onAttach: readyToDisplay={}, hasWebView={}", readyToDisplay, webView != null);
    } else {
      LOGGER.debug("onAttach: Resuming WebView for {}", url);
      webView.onResume();
      webView.resumeTimers();
    }
  }

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onRecycle() {
    LOGGER.debug("onRecycle: clearing WebView from container");
    // The WebView is paused and dropped from this holder but stays in the cache; without a cache it
    // is destroyed. This runs both on recycle and on ON_DESTROY.
    if (webView != null) {
      webView.onPause();
      webView.pauseTimers();
      if (webViewCache == null) {
        container.removeView(webView);
        webView.destroy();
      }
      webView = null;
      url = null;
    }
    // Clearing the container also detaches a cached WebView, so another holder's container can
    // take it.
    container.removeAllViews();
  }

  @Override
  public void onDetach() {
    // Clearing the flag lets the next onAttach resume the paused WebView.
    readyToDisplay = false;
    if (webView != null) {
      LOGGER.debug("onDetach: pausing WebView for {}", url);
      webView.pauseTimers();
      webView.onPause();
    }
  }
}
