/*
 * Abstract base for the quote item layout. It holds two views plus the quote text, author text and
 * page theme that a subclass binds into them, and it inflates item_quote through data binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public abstract class QuoteItemBinding extends ViewDataBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final TextView textView;


    /**
     * Filled by the subclass setters. They stay null until set.
     */
    protected CharSequence mQuoteText;

    protected CharSequence mAuthorText;

    protected PageTheme mPageTheme;


    protected QuoteItemBinding(Object bindingComponent, @NonNull View root, int localFieldCount, View root1, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = root1;
        this.textView = textView;
    }

    public abstract void setQuoteText(@Nullable CharSequence quoteText);

    public abstract void setAuthorText(@Nullable CharSequence authorText);

    public abstract void setPageTheme(@Nullable PageTheme pageTheme);

    @NonNull
    public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers without a component of their own go
        // through this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable
                                                   Object component) {
        // The cast throws ClassCastException if the binding that inflateInternal makes for
        // item_quote is not a QuoteItemBinding.
        return (QuoteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_quote, root, attachToRoot, component);
    }
}
