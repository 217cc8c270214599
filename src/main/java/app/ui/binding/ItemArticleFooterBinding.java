/*
 * Abstract data-binding class for the item_article_footer layout. It holds the layout's views, two
 * nested bindings, and the ad unit, click listener and item data variables whose setters a
 * subclass implements; inflate uses the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import analytics.AdTargeting;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fdmg.fd.R;

public abstract class ItemArticleFooterBinding extends ViewDataBinding {
    @NonNull
    public final AdContainerBinding ctaButton;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ListScreenBinding shareButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AdContainerBinding adContainer;
    @NonNull
    public final ListScreenBinding articleSuggestions;
    /**
     * These fields match the three abstract setters by name; this class only declares them and
     * never writes them.
     */
    protected AdUnit mAdUnit;
    protected View.OnClickListener mClickListener;
    protected AdTargeting mItemData;
    /**
     * Each nested binding is stored under two names: ctaButton and adContainer are the same
     * AdContainerBinding, and shareButton and articleSuggestions are the same ListScreenBinding.
     * The other unnamed parameters map by position: view2 becomes divider, textView titleView,
     * linearLayout footerContainer and textView2 labelView.
     */
    protected ItemArticleFooterBinding(Object obj, View view, int localFieldCount, AdContainerBinding adContainerBinding, ListScreenBinding listScreenBinding, View view2, TextView textView, LinearLayout linearLayout, TextView textView2) {
        super(obj, view, localFieldCount);
        this.ctaButton = adContainerBinding;
        this.shareButton = listScreenBinding;
        this.divider = view2;
        this.titleView = textView;
        this.footerContainer = linearLayout;
        this.labelView = textView2;
        this.adContainer = adContainerBinding;
        this.articleSuggestions = listScreenBinding;
    }

    public static ItemArticleFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateDataBinding(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemArticleFooterBinding inflateDataBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemArticleFooterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_article_footer, viewGroup, z, obj);
    }

    public abstract void setAdUnit(@Nullable AdUnit adUnit2);

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setItemData(@Nullable AdTargeting adTargeting);
}
