/*
 * Binds a quote's message and author as separate text variables, plus the page theme the layout
 * colours them by, then forces the bindings to run at once so the row has its text before it is
 * measured.
 */
package app.articleview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.fd.data.entity.article.Quote;
import nl.fd.ui.pagetheme.PageTheme;

import app.ui.binding.QuoteItemBinding;

/**
 * Shows a quoted message with its author, in the page theme's colours.
 */
public class QuoteHolder extends ContentViewHolder<Quote> {

    private final QuoteItemBinding binding;

    private QuoteHolder(QuoteItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static QuoteHolder create(ViewGroup parent) {
        final QuoteItemBinding bindingInflator =
            QuoteItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new QuoteHolder(bindingInflator);
    }

    @Override
    public void bind(final Quote stuff, PageTheme theme) {
        this.binding.setQuoteText(stuff.getMessage());
        this.binding.setAuthorText(stuff.getAuthor());
        // The theme is passed in on every bind, so a recycled row takes the current page's
        // colours.
        this.binding.setPageTheme(theme);
        binding.executePendingBindings();
    }
}
