/*
 * Manages one WebView per holder inside a container view, optionally shared across holders through
 * a map keyed by URL. bind asks the subclass for the URL, takes the cached WebView for it or
 * creates, loads and caches a new one, then adds it to the container and resumes it. detach pauses
 * the view, and attach resumes it only after such a detach; recycle and the lifecycle's onDestroy
 * both release it through releaseWebView. bind must run first for attach, detach or recycle to
 * have a WebView to act on.
 */
package app.articleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.feed.AttachableHolder;

import java.util.Map;
import java.util.Optional;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.article.Content;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.pagetheme.PageTheme;

/**
 * Basis-functionaliteit voor een WebView met URL.
 *
 * WebViews kunnen per URL in een cache worden bewaard en hergebruikt.
 */
public abstract class WebViewHolder<T extends Content> extends ContentViewHolder<T>
        implements AttachableHolder, DefaultLifecycleObserver {

    private static final Logger LOG = LoggerFactory.getLogger(WebViewHolder.class);

    private final ViewGroup container;
    private final Map<String, WebView> webViewCache;
    /**
     * True from bind until the next detach; attach resumes only while it is false, so a view that
     * bind has just resumed is not resumed twice.
     */
    private boolean readyToDisplay = false;

    private WebView webView;
    private String url;

    WebViewHolder(View view, ViewGroup container, Map<String, WebView> cache) {
        super(view);
        this.container = container;
        this.webViewCache = cache;
    }

    private WebView findCachedWebView(Map<String, WebView> cache) {
        // The lookup uses this.url, so bind sets the URL before this is called.
        return cache.get(this.url);
    }

    private WebView reuseWebView(WebView webView) {
        LOG.trace("Reusing cached WebView for {}", this.url);
        // A cached WebView may still sit in another container, and adding a view that already has
        // a parent throws IllegalStateException.
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        return webView;
    }

    private WebView createWebView(Context context, PageTheme theme) {
        LOG.trace("Creating new WebView for {}", this.url);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(theme.getPageBackground());
        // Only new WebViews load the URL; a reused one keeps the page it already has.
        webView.loadUrl(this.url);
        if (webViewCache != null) webViewCache.put(this.url, webView);
        //noinspection UnnecessaryLocalVariable
        WebView result = webView;
        return result;
    }

    /**
     * The WebView is paused, not destroyed, because the cache may still hold it; without a cache it
     * is destroyed.
     */
    private void releaseWebView() {
        if (this.webView != null) {
            this.webView.onPause();
            if (webViewCache == null) { container.removeView(this.webView); this.webView.destroy(); }
            this.webView = null;
            this.url = null;
        }
        // Runs even when no WebView is held, so the container is emptied in every case.
        container.removeAllViews();
    }

    @Override
    public void recycle() {
        // Pauzeert de WebView en haalt hem uit de container; de cache blijft staan.
        LOG.debug("onRecycle: clearing WebView from container");
        releaseWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void bind(final T content, PageTheme theme) {
        readyToDisplay = true;

        this.url = buildUrl(content, theme);
        Context context = container.getContext();

        this.webView = Optional.ofNullable(webViewCache)
                .map(cache -> findCachedWebView(cache))
                .map(webView -> reuseWebView(webView))
                .orElseGet(() -> createWebView(context, theme));

        // Text zoom is in percent: a font scale of 1.15 gives Math.round(115.0) = 115.
        this.webView.getSettings()
            .setTextZoom(Math.round(FontScaling.getFontScale() * 100));
        this.container.setBackgroundColor(theme.getPageBackground());
        container.addView(this.webView);
        this.webView.onResume();
        // resumeTimers acts on all WebViews in the process, not only this one.
        this.webView.resumeTimers();
    }

    /**
     * The returned string is the cache key, so two contents with equal URLs share one WebView.
     */
    abstract String buildUrl(final T content, PageTheme theme);

    @Override
    public void attach() {
        // Hervat alleen een WebView die na een detach is gepauzeerd.
        if (!readyToDisplay && this.webView != null) {
            LOG.trace("onAttach: Resuming WebView for {}", this.url);
            webView.onResume();
            webView.resumeTimers();
        } else {
            LOG.debug("onAttach: readyToDisplay={}, hasWebView={}", readyToDisplay, this.webView != null);
        }
    }

    @Override
    public void detach() {
        // Pauzeert de WebView en onthoudt dat hij bij een attach hervat moet worden.
        readyToDisplay = false;
        if (webView != null) {
            LOG.trace("onDetach: pausing WebView for {}", this.url);
            webView.onPause();
        }
    }

    /**
     * Pauzeert de {@link WebView} en haalt hem uit de container.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        LOG.debug("onDestroy: clearing WebView from container");
        releaseWebView();
    }
}
