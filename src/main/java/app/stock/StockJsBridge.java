/*
 * Receives stock updates from JavaScript running in a WebView and forwards them as StockEvents to
 * the current Flowable emitter. A map from stock id to Stock decides which updates go on; ids not
 * added through addStocks are logged and dropped.
 */
package app.stock;

import android.util.SparseArray;
import android.webkit.JavascriptInterface;

import io.reactivex.FlowableEmitter;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.stockticker.StockEventType;

/**
 * Interface for javascript.
 */
/* package */ class StockJsBridge {
    private static final Logger log = LoggerFactory.getLogger(StockJsBridge.class);

    /**
     * Replaced each time a new stream is created; while null, updates are dropped.
     */
    private FlowableEmitter<StockEvent> subscriber = null;

    private final SparseArray<Stock> stocksById = new SparseArray<>();

    StockJsBridge() {
    }

    void setSubscriber(FlowableEmitter<StockEvent> subscriber) {
        this.subscriber = subscriber;
    }

    synchronized void removeStocks(SparseArray<Stock> stocks) {
        for (int i = 0; i < stocks.size(); ++i) {
            stocksById.remove(stocks.keyAt(i));
        }
    }

    synchronized void addStocks(SparseArray<Stock> stocks) {
        for (int i = 0; i < stocks.size(); ++i) {
            stocksById.put(stocks.keyAt(i), stocks.valueAt(i));
        }
    }

    @JavascriptInterface
    public void onStockValueUpdate(int id, String typeAsString, String value, String time) {
        StockEventType type = StockEventType.fromLabel(typeAsString);
        Stock stock;
        // Only the lookup is locked, because JavaScript interface calls arrive on a WebView
        // background thread while addStocks and removeStocks run on the main thread.
        synchronized (this) {
            stock = stocksById.get(id);
        }
        if (stock == null) {
            log.debugWithArg("Received update for unmonitored stock id {}", id);
            return;
        }
        if (subscriber != null) {
            StockEvent event = new StockEvent(stock, type, value);
            subscriber.onNext(event);
        }
    }
}
