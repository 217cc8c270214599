/*
 * Holds one stock quote parsed from rich-text markup, and later rewrites its own region of the
 * text with a fetched value. registerFactories maps the quote tag to a factory for the holder. It
 * maps six child tags to handlers whose onClosed copies the enclosed text into one holder field.
 * applyTo replaces the span's text with a styled label and price difference, optionally makes it
 * clickable, reattaches the holder over the new range and marks it live, which StockQuoteManager
 * checks to find unloaded quotes.
 */
package nl.fd.ui.richtext;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;

import java.util.Map;
import java.util.Objects;

import logging.Logger;
import logging.LoggerFactory;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import markup.MarkupSpan;
import nl.fd.data.entity.StockValue;
import nl.fdmg.fd.R;

/**
 * Lombok equality and hash cover every instance field, hasLiveValue included, so two holders with
 * the same values compare equal.
 */
@Getter
@EqualsAndHashCode
@ToString
public class StockQuoteHolder implements MarkupSpan {

    private static final Logger LOGGER = LoggerFactory.getLogger(StockQuoteHolder.class);

    @Setter
    private String isin;
    @Setter
    private String exchange;

    @Setter
    private String delta;
    @Setter
    private String name;
    @Setter
    private String price;
    @Setter
    private String currency;

    /**
     * Set only by applyTo and read directly by StockQuoteManager.hasUnloadedQuotes, which treats
     * false as a quote still waiting for a value.
     */
    boolean hasLiveValue = false;

    private static SpanFactory<StockQuoteHolder> newFactory() {
        return new SpanFactory<StockQuoteHolder>(StockQuoteHolder.class) {
            @Override
            protected StockQuoteHolder create() {
                return new StockQuoteHolder();
            }
        };
    }

    /**
     * Keys are markup tag names: the quote tag yields a fresh holder per occurrence, and each
     * child tag yields a handler that fills one holder field from its enclosed text.
     */
    static void registerFactories(Map<String, SpanFactory<?>> handlers) {
        handlers.put("fdmg-stock-quote", newFactory());
        handlers.put("fdmg-isin", IsinFactory.create());
        handlers.put("fdmg-exchange", ExchangeFactory.create());
        handlers.put("fdmg-data-difference", DeltaFactory.create());
        handlers.put("fdmg-data-name", NameFactory.create());
        handlers.put("fdmg-data-price", PriceFactory.create());
        handlers.put("fdmg-data-currency", CurrencyFactory.create());
    }

    /**
     * Nothing is drawn when markup is applied; the visible quote text comes only from applyTo.
     */
    @Override
    public void apply(Editable text) {
        /* no-op */
    }

    /**
     * Picks the style from the first character only, e.g. "-1.2%" gives negative, "+0.4" positive,
     * and "0.0" or an empty string neutral.
     */
    private int styleFor(String delta) {
        int style;
        if (delta.startsWith("-")) {
            style = R.style.StockValueNegative;
        } else if (delta.startsWith("+")) {
            style = R.style.StockValuePositive;
        } else {
            style = R.style.StockValueNeutral;
        }
        return style;
    }

    /**
     * The holder must be attached to text, because its span bounds decide what is replaced; null
     * fields of value show as empty strings. It may run several times for one holder, and each
     * call deletes the range the previous call covered, so a new value replaces the old one
     * instead of being appended.
     */
    Editable applyTo(Context context, Editable text, StockValue value) {

        int start = text.getSpanStart(this);
        int end = text.getSpanEnd(this);
        text.delete(start, end);
        text.removeSpan(this);
        int quoteStart = start;

        // The label is ticker, colon, non-breaking space, currency, price and another non-breaking
        // space, so it never wraps at those gaps. E.g. ticker "ABC", currency "€" and price
        // "12.30" give 12 characters, which run from 5 to 17 when inserted at 5.
        String displayText = Objects.toString(value.getTicker(), "") + ':' + '\u00a0' + Objects.toString(value.getCurrency(), "") + Objects.toString(value.getPrice(), "") + '\u00a0';
        end = start + displayText.length();
        text.insert(start, displayText);
        text.setSpan(new TextAppearanceSpan(context, R.style.StockLabelStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end;
        // The difference follows directly; with "+0.4" after the example label it spans 17 to 21
        // and gets the positive style.
        displayText = Objects.toString(value.getDifference(), "");
        end = start + displayText.length();

        text.insert(start, displayText);
        text.setSpan(new TextAppearanceSpan(context, styleFor(displayText)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(value.getUrl())) {
            // One click target covers label and difference together, from quoteStart to the
            // difference's end.
            text.setSpan(new CamouflagedClickableSpan(value.getUrl()), quoteStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Reattached over the new range so that the next applyTo call, quote lookups and
        // hideQuotes still find this holder.
        text.setSpan(this, quoteStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hasLiveValue = true;

        return text;
    }

    /**
     * Keeps URLSpan's click behaviour without its link styling: updateDrawState skips the
     * superclass call, so the paint keeps the appearances set by the TextAppearanceSpans.
     */
    private static class CamouflagedClickableSpan extends URLSpan {

        CamouflagedClickableSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            LOGGER.error("updateDrawableState");
            // Don't change the text paints
        }
    }

    /**
     * Base for the child tag handlers, which fixes StockQuoteHolder as the parent span type.
     */
    private static abstract class HolderFactory<T> extends RichTextTagHandler.PairedSpanHandler<StockQuoteHolder, T> {

        HolderFactory(Class<T> type) {
            super(StockQuoteHolder.class, type);
        }
    }

    /**
     * The six handlers below differ only in which holder setter onClosed calls with the enclosed
     * text.
     */
    private static class IsinFactory extends HolderFactory<IsinFactory> {

        IsinFactory() {
            super(IsinFactory.class);
        }

        static SpanFactory create() {
            return newFactory();
        }

        private static SpanFactory<IsinFactory> newFactory() {
            return new SpanFactory<IsinFactory>(IsinFactory.class) {
                @Override
                protected IsinFactory create() {
                    return new IsinFactory();
                }
            };
        }

        @Override
        void onClosed(StockQuoteHolder holder, CharSequence text) {
            holder.setIsin(text.toString());
        }
    }

    private static class ExchangeFactory extends HolderFactory<ExchangeFactory> {

        ExchangeFactory() {
            super(ExchangeFactory.class);
        }

        static SpanFactory<ExchangeFactory> create() {
            return new SpanFactory<ExchangeFactory>(ExchangeFactory.class) {
                @Override
                protected ExchangeFactory create() {
                    return new ExchangeFactory();
                }
            };
        }

        @Override
        void onClosed(StockQuoteHolder holder, CharSequence text) {
            holder.setExchange(text.toString());
        }
    }

    private static class DeltaFactory extends HolderFactory<DeltaFactory> {

        DeltaFactory() {
            super(DeltaFactory.class);
        }

        static SpanFactory<DeltaFactory> create() {
            return new SpanFactory<DeltaFactory>(DeltaFactory.class) {
                @Override
                protected DeltaFactory create() {
                    return new DeltaFactory();
                }
            };
        }

        @Override
        void onClosed(StockQuoteHolder holder, CharSequence text) {
            holder.setDelta(text.toString());
        }
    }

    private static class NameFactory extends HolderFactory<NameFactory> {

        NameFactory() {
            super(NameFactory.class);
        }

        static SpanFactory<NameFactory> create() {
            return new SpanFactory<NameFactory>(NameFactory.class) {
                @Override
                protected NameFactory create() {
                    return new NameFactory();
                }
            };
        }

        @Override
        void onClosed(StockQuoteHolder holder, CharSequence text) {
            holder.setName(text.toString());
        }
    }

    private static class PriceFactory extends HolderFactory<PriceFactory> {

        PriceFactory() {
            super(PriceFactory.class);
        }

        static SpanFactory<PriceFactory> create() {
            return new SpanFactory<PriceFactory>(PriceFactory.class) {
                @Override
                protected PriceFactory create() {
                    return new PriceFactory();
                }
            };
        }

        @Override
        void onClosed(StockQuoteHolder holder, CharSequence text) {
            holder.setPrice(text.toString());
        }
    }

    private static class CurrencyFactory extends HolderFactory<CurrencyFactory> {

        CurrencyFactory() {
            super(CurrencyFactory.class);
        }

        static SpanFactory<CurrencyFactory> create() {
            return new SpanFactory<CurrencyFactory>(CurrencyFactory.class) {
                @Override
                protected CurrencyFactory create() {
                    return new CurrencyFactory();
                }
            };
        }

        @Override
        void onClosed(StockQuoteHolder holder, CharSequence text) {
            holder.setCurrency(text.toString());
        }
    }
}
