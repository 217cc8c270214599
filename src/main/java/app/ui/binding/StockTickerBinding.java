/*
 * Declares the views of a stock ticker row, five public final views that a subclass sets once
 * through the constructor. The bound Stock is kept in mItem, which subclasses fill through the
 * abstract setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.stock.Stock;

public abstract class StockTickerBinding extends ViewDataBinding {

    public final AppCompatImageView arrowIcon;

    protected Stock mItem;

    public final TextView nameView;

    public final View rootView;

    public final TextView nameText;

    /**
     * Argument order (rootView, nameView, arrowIcon, nameText, deltaView) differs from field
     * order; subclasses must pass views in this order.
     */
    protected StockTickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View rootView, TextView nameView, AppCompatImageView arrowIcon, TextView nameText,
        TextView deltaView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.nameView = nameView;
        this.arrowIcon = arrowIcon;
        // nameView, nameText and deltaView are all TextView, so an argument passed out of order
        // still compiles but binds the wrong view.
        this.nameText = nameText;
        this.deltaView = deltaView;
    }

    public final TextView deltaView;

    public abstract void setItem(@Nullable Stock item);

}
