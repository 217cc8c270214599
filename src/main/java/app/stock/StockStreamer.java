/*
 * Loads a downloaded page into a hidden JavaScript-enabled WebView and uses it to stream stock
 * quote updates to callers. The page load is a retried, cached Single built at construction. Each
 * streamStocks call waits for it, then subscribes a Flowable fed by the shared StockJsBridge.
 * Subscribing calls subscribeTo in the page and registers the stocks with the bridge. Completion
 * or cancel calls unSubscribeFrom and unregisters them. WebView work goes through runAsync onto
 * the main thread, and a page-load error rebuilds the loader so a later stream tries again.
 */
package app.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import app.analytics.NewsApi;

import app.glide.Urls;

import app.mainthread2.MainThreadSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import dagger.Lazy;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Optional;

import logging.Logger;
import logging.LoggerFactory;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;

/**
 * Downloads the stock-streamer page in a hidden webview to use as a platform for
 * creating a simple javascript interface to get stock updates from vwd.
 */
public class StockStreamer {
    private static final Logger log = LoggerFactory.getLogger(StockStreamer.class);

    private final Context context;
    private final Lazy<NewsApi> tokenProvider;


    /**
     * Shared by all streams until a load error replaces it through startPageLoader.
     */
    private Single<Boolean> pageLoadFlow;
    private WebView webView;
    private StockJsBridge bridge;
    private InterceptingWebClient webViewClient;
    /**
     * The page download started by startPageLoad; stopStreaming disposes only this.
     */
    private Disposable pageLoadDisposable;

    private static boolean isNotDisposed(Disposable disposable) {
        return !disposable.isDisposed();
    }

    public StockStreamer(Context context, Lazy<NewsApi> tokenProvider) {
        this.context = context;
        this.tokenProvider = tokenProvider;
        setUpWebView();
    }

    private void loadStreamerPage(String html) throws Exception {
        loadHtml(Urls.siteUrl + ".app/vwdStreamer", html);
    }

    private static void onPageLoadError(SingleEmitter e, Throwable err) throws Exception {
        log.errorWithCause("Unable to load page with vwd loading scripts", err);
        e.onError(err);
    }

    /**
     * The emitter becomes the web client's page-finished callback, so success is signalled from
     * there rather than here; a failed download fails the emitter directly.
     */
    private void startPageLoad(SingleEmitter<Boolean> e) throws Exception {
        webViewClient.setPageFinishedCallback(e);
        log.warn("pageLoaded > onSubscribe: starting with loadPage");
        log.info("Downloading stock-streamer page");
        pageLoadDisposable = tokenProvider.get().getPage(".app/vwdStreamer")
                .subscribe(this::loadStreamerPage,
                        err -> StockStreamer.onPageLoadError(e, err)
                );
    }

    /**
     * One streamStocks call's stocks, with ids built once as a comma-separated list, for example
     * stocks 12 and 34 give "12, 34", so subscribeTo([12, 34]) and the later unSubscribeFrom name
     * the same ids.
     */
    private class Subscription {
        private final String ids;
        private final SparseArray<Stock> stocks;

        Subscription(SparseArray<Stock> stocks) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stocks.size(); ++i) {
                Stock s = stocks.valueAt(i);
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(s.getStockId());
            }
            this.ids = sb.toString();
            this.stocks = stocks;
        }

        private void onSubscribed(String s) {
            log.traceWithArg("[js] subscribeTo({}) finished.", ids);
        }

        void subscribe() {
            log.traceWithArg("Subscribing to javascript events {}", ids);
            String subscribe =
                    "subscribeTo([" + ids + "]);";
            // Stocks are registered before the script runs, so updates arriving right after
            // subscribing are not dropped as unmonitored.
            bridge.addStocks(stocks);
            webView.evaluateJavascript(subscribe, this::onSubscribed);
        }

        void unsubscribe() {
            log.traceWithArg("Unsubscribing from javascript events {}", ids);
            String unsubscribe =
                    "unSubscribeFrom([" + ids + "]);";
            webView.evaluateJavascript(unsubscribe, null);
            bridge.removeStocks(stocks);
        }

    }

    private void onStockPageNext(Subscription subscription, org.reactivestreams.Subscription s) throws Exception {
        runAsync(subscription::subscribe);
    }

    private void onStockPageComplete(Subscription subscription) throws Exception {
        runAsync(subscription::unsubscribe);
    }

    private static void onPageLoaded(
            CompositeDisposable disposables,
            Flowable<StockEvent> stockEventFlowable,
            Consumer<StockEvent> e,
            Consumer<Throwable> err,
            Boolean isLoaded) throws Exception {
        log.warn("Page is loaded! Creating subscription on stockEventFlowable.");
        disposables.add(stockEventFlowable.subscribe(e, err));
    }

    /**
     * Rebuilding pageLoadFlow drops the cached error so later streams reload the page; this stream
     * still ends.
     */
    private void onStockStreamError(CompositeDisposable disposable, Throwable throwable) throws Exception {
        log.errorWithCause("Error loading stock page. Resetting pageLoaded.", throwable);
        startPageLoader();
        disposable.dispose();
    }

    private void loadHtml(String routerUrl, String data) {
        log.traceWithArgs("Loading downloaded stock-streamer page {} in hidden webview (data={})", routerUrl, data);
        String baseUrl = Urls.siteUrl;
        Uri routerUri = Uri.parse(routerUrl);
        // Only a router host ending in news.example becomes the base URL, rebuilt from its scheme,
        // authority, path, query and fragment; otherwise the plain site URL stays the base.
        if (!TextUtils.isEmpty(routerUri.getHost()) && routerUri.getHost().endsWith("news.example")) {
            Uri.Builder builder = new Uri.Builder()
                    .scheme(routerUri.getScheme())
                    .authority(routerUri.getAuthority())
                    .path(routerUri.getPath())
                    .query(routerUri.getQuery())
                    .fragment(routerUri.getFragment());

            baseUrl = builder.build().toString();

        }
        webView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
    }

    /**
     * Runs the action on the main thread, where WebView calls belong; nothing observes the result
     * or any error.
     */
    private void runAsync(final Runnable action) {
        Completable.fromAction(action::run)
                .subscribeOn(MainThreadSchedulers.mainThread())
                .subscribe();
    }

    private void startPageLoader() {
        // retry(3) sits before cache(), so a failure re-runs startPageLoad up to three more times,
        // four attempts in all; cache() then replays the final result to every later subscriber
        // without reloading.
        pageLoadFlow = Single
                .create(this::startPageLoad)
                .retry(3)
                .cache()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        ;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {
        webViewClient = new InterceptingWebClient(tokenProvider.get());
        webView = new WebView(context);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        // The Single is lazy, so nothing loads until streamStocks subscribes, and the bridge below
        // exists by then.
        startPageLoader();
        bridge = new StockJsBridge();
        webView.addJavascriptInterface(bridge, "AndroidBridge");
    }

    /**
     * Cancels only the page download; streams already running keep their own disposables.
     */
    public void stopStreaming() {
        Optional.ofNullable(pageLoadDisposable)
                .filter(StockStreamer::isNotDisposed)
                .ifPresent(Disposable::dispose);
    }

    public Disposable streamStocks(Consumer<StockEvent> e, Consumer<Throwable> errorHandler, SparseArray<Stock> stocks) {
        CompositeDisposable disposables = new CompositeDisposable();
        Subscription subscription = new Subscription(stocks);
        // Subscribing sets this stream's emitter on the shared bridge, replacing any earlier
        // stream's emitter. LATEST keeps only the newest pending event when the consumer falls
        // behind.
        Flowable<StockEvent> stockEventFlowable = Flowable.create(bridge::setSubscriber, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe(s -> onStockPageNext(subscription, s))
                .doOnComplete(() -> onStockPageComplete(subscription))
                .doOnCancel(() -> onStockPageComplete(subscription));
        // The event stream starts only after the page load succeeds. The returned composite holds
        // both the load wait and the event subscription, so one dispose cancels either.
        disposables.add(pageLoadFlow.subscribe(
                success -> onPageLoaded(disposables, stockEventFlowable, e, errorHandler, success),
                err -> onStockStreamError(disposables, err)
        ));
        return disposables;
    }
}
