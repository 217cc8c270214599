/*
 * Abstract data-binding class for the card_topic_header layout. It holds the layout's five views
 * and the variables behind the clickHandler, expanded and visible setters, which a subclass
 * implements; inflate goes through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class CardTopicHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    protected View.OnClickListener mClickHandler;
    protected Boolean mExpanded;
    protected String mTitle;
    protected Boolean mVisible;
    /**
     * Unnamed parameters map by position: the first TextView becomes titleView, the second
     * subtitleView, the layout headerLayout, the third TextView actionView and the last View
     * dividerView.
     */
    protected CardTopicHeaderBinding(Object obj, View view, int localFieldCount, TextView textView, TextView textView2, ConstraintLayout constraintLayout, TextView textView3, View view2) {
        super(obj, view, localFieldCount);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.headerLayout = constraintLayout;
        this.actionView = textView3;
        this.dividerView = view2;
    }

    public static CardTopicHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateDataBinding(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTopicHeaderBinding inflateDataBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CardTopicHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_topic_header, viewGroup, z, obj);
    }

    @Nullable
    public Boolean getExpanded() {
        return this.mExpanded;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener onClickListener);

    public abstract void setExpanded(@Nullable Boolean bool);

    public abstract void setVisible(@Nullable Boolean bool);
}
