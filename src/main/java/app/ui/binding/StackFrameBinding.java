/*
 * Declares the data-bound stack frame item with three public views (bar, heading, ruler) and two
 * data fields, mFrame and mPageTheme, that a subclass fills through the abstract setters. Both
 * inflate overloads build the item_stackframe layout; the shorter one uses the default
 * DataBindingComponent.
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

import nl.fd.data.entity.article.StackFrame;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public abstract class StackFrameBinding extends ViewDataBinding {

    public final View barView;

    public final TextView headingView;

    protected StackFrame mFrame;

    protected PageTheme mPageTheme;

    public final View rulerView;

    /**
     * barView and rulerView are both View, so a subclass that swaps them still compiles but binds
     * each field to the wrong view.
     */
    protected StackFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View barView, TextView headingView, View rulerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barView = barView;
        this.headingView = headingView;
        this.rulerView = rulerView;
    }

    @NonNull
    public static StackFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StackFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates item_stackframe and returns the matching StackFrameBinding
        // subclass.
        return ViewDataBinding.<StackFrameBinding>inflateInternal(inflater, R.layout.item_stackframe, parent, attachToParent, component);
    }

    public abstract void setPageTheme(@Nullable PageTheme pageTheme);

    public abstract void setStackFrame(@Nullable StackFrame frame);

}
