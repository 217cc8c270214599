package web;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import app.analytics.FileDownloader;
import app.analytics.NewsApi;

import dagger.Lazy;

import events.EventService;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.WebLink;
import nl.fd.ui.PageNavigator;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;

/**
 * The web client of the app's web pages (WebPageFragment): requests go through the data service
 * (which answers internal pages and lets others load), links open in the app, and a link the page
 * listed as a teaser (teaserlistAndroid bridge) opens the article pager over that list. Outside
 * links and links marked openInBrowser leave the app.
 */
public class PageWebViewClient extends WebViewClient {
    private static final Logger LOG = LoggerFactory.getLogger(PageWebViewClient.class);

    /**
     * Told when a page has finished loading in the web view.
     */
    public interface PageFinishedListener {
        void onPageFinished(WebView view, String url);
    }

    private final Activity activity;
    private final Lazy<FileDownloader> fileDownloader;
    private final Lazy<NewsApi> newsApi;
    private final EventService eventService;
    private String pageLoadEventName;
    private PageFinishedListener pageFinishedListener;
    private List<WebLink> teaserLinks = new ArrayList<>();

    public PageWebViewClient(Activity activity, Lazy<FileDownloader> fileDownloader, Lazy<NewsApi> newsApi,
                             EventService eventService) {
        this.activity = activity;
        this.fileDownloader = fileDownloader;
        this.newsApi = newsApi;
        this.eventService = eventService;
    }

    public void setPageLoadEventName(String pageLoadEventName) {
        this.pageLoadEventName = pageLoadEventName;
    }

    public void setPageFinishedListener(PageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    /**
     * The article links the page shows as teasers, in page order.
     */
    public void setTeaserLinks(List<WebLink> teaserLinks) {
        this.teaserLinks = teaserLinks != null ? teaserLinks : new ArrayList<>();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return newsApi.get().interceptRequest(request, request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        open(WebLink.fromUrl(request.getUrl().toString()));
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LOG.debug("{} {}", pageLoadEventName, url);
        if (pageLoadEventName != null) {
            eventService.track(pageLoadEventName);
        }
        if (pageFinishedListener != null) {
            pageFinishedListener.onPageFinished(view, url);
        }
    }

    public void open(WebLink link) {
        if (link.isOpenInBrowser() || link.isExternal()) {
            link.open(activity);
            return;
        }
        int index = indexOfTeaser(link.getUrl());
        if (index >= 0) {
            ArticleHorizontalScrollActivity.startArticles(activity, teaserLinks, index, null, false);
        } else {
            PageNavigator.openUrl(activity, link.getUrl());
        }
    }

    private int indexOfTeaser(String url) {
        for (int i = 0; i < teaserLinks.size(); i++) {
            if (teaserLinks.get(i).getUrl() != null && teaserLinks.get(i).getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }
}
