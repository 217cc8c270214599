/*
 * Abstract data-binding base for the tweet item layout, holding the connectivity and text values
 * that a concrete subclass's setters fill, the included connectivity binding and a frame view; its
 * inflate methods build the concrete binding from item_tweet.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public abstract class ItemTweetBinding extends ViewDataBinding {

    protected ConnectivitySituation connectivity;
    protected Spanned text;
    public final ConnectivityItemBinding dataBindingComponent;
    /**
     * Container view taken from the layout at construction; final, so it stays the same for the
     * binding's lifetime.
     */
    public final FrameLayout frame;

    public abstract void setConnectivity(@Nullable ConnectivitySituation connectivity);

    public abstract void setText(@Nullable Spanned text);

    protected ItemTweetBinding(Object bindingComponent, View root, int localFieldCount, ConnectivityItemBinding dataBindingComponent, FrameLayout frame) {
        super(bindingComponent, root, localFieldCount);
        this.dataBindingComponent = dataBindingComponent;
        this.frame = frame;
    }

    public static ItemTweetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Shorthand that passes the default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTweetBinding inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot, Object bindingComponent) {
        return (ItemTweetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tweet, root, attachToRoot, bindingComponent);
    }
}
