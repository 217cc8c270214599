/*
 * Loads and shows stock quotes for the StockQuoteHolder spans in editable text, or strips them
 * out. addQuotes builds one stream per holder that applies the markup's own values first and the
 * fetched quote next, all to the same text. Fetched quotes are cached per holder for later
 * renders. hideQuotes instead removes every holder from a copy of the text and puts that copy on
 * the view.
 */
package nl.fd.ui.richtext;

import android.content.Context;
import android.text.Editable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.NewsApi;
import dagger.Lazy;
import io.reactivex.Observable;
import logging.Logger;
import logging.LoggerFactory;
import nl.fd.data.entity.StockValue;

public class StockQuoteManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(StockQuoteManager.class);

    private final Lazy<NewsApi> stockService;
    /**
     * Keyed by holder, which uses value equality; only non-null fetched quotes are stored.
     */
    private Map<StockQuoteHolder, StockValue> quoteCache;

    public StockQuoteManager(Lazy<NewsApi> stockService) {
        this.stockService = stockService;
        this.quoteCache = new HashMap<>();
    }

    private static Editable applyQuote(StockQuoteHolder holder, Context context, Editable text, final StockValue value) throws Exception {
        return holder.applyTo(context, text, value);
    }

    private StockValue cacheQuote(StockQuoteHolder holder, StockValue quote) throws Exception {
        if (quote != null) {
            quoteCache.put(holder, quote);
        }
        return quote;
    }

    /**
     * A cached quote is emitted alone. Otherwise concat emits a placeholder from the markup values
     * and then the service result, so the holder is applied once at once and again when the fetch
     * answers.
     */
    private Observable<StockValue> fetchQuote(StockQuoteHolder holder) {
        final StockValue cached = quoteCache.get(holder);
        if (cached != null) {
            return Observable.just(cached);
        }
        return
                Observable.concat(
                        Observable.just(StockValue.builder()
                                .currency(holder.getCurrency())
                                .price(holder.getPrice())
                                .isin(holder.getIsin())
                                .difference(holder.getDelta())
                                .build()
                        ),
                        stockService.get()
                                .getStock(holder.getExchange(), holder.getIsin())
                                .map(quote -> cacheQuote(holder, quote)));
    }

    /**
     * True as soon as any holder has not been applied yet; false for text with no holders.
     */
    static boolean hasUnloadedQuotes(final Editable text) {
        StockQuoteHolder[] holders = text.getSpans(0, text.length(), StockQuoteHolder.class);
        for (StockQuoteHolder holder : holders) {
            if (!holder.hasLiveValue) {
                return true;
            }
        }
        return false;
    }

    Observable<Editable> addQuotes(TextView view, Editable text) {
        LOGGER.warn("Adding stock quotes!");
        StockQuoteHolder[] holders = text.getSpans(0, text.length(), StockQuoteHolder.class);
        final Context context = view.getContext();

        List<Observable<Editable>> editables = new ArrayList<>(holders.length);
        for (StockQuoteHolder holder : holders) {
            editables.add(fetchQuote(holder).map(stockQuote -> applyQuote(holder, context, text, stockQuote)));
        }

        // Emissions from all holders interleave, and each carries the same text object with one
        // more quote applied.
        return Observable.merge(editables);
    }

    void hideQuotes(TextView view, Editable text) {
        LOGGER.warn("Hiding stock quotes!");
        // Works on a copy, so the caller's text keeps its holders.
        Editable newEditable = Editable.Factory.getInstance().newEditable(text);
        StockQuoteHolder[] holders;
        while ((holders = newEditable.getSpans(0, newEditable.length(), StockQuoteHolder.class)).length > 0) {
            StockQuoteHolder holder = holders[0];

            int start = newEditable.getSpanStart(holder);
            int end = start;

            // Consumes spaces and zero-width spaces from the holder's start, e.g. a holder at 4
            // followed by two spaces and a letter deletes 4 to 6.
            while (end < newEditable.length() && (newEditable.charAt(end) == ' ' || newEditable.charAt(end) == '\u200B')) {
                end++;
            }

            newEditable = newEditable.delete(start, end);
            // Removing the span is what ends the loop, since deletion alone can leave it attached
            // at zero length.
            newEditable.removeSpan(holder);
        }
        view.setText(newEditable, TextView.BufferType.EDITABLE);
    }
}
