/*
 * Declares the data-bound heading row: a subclass keeps the text in mText and binds it through
 * setText, and both inflate overloads build an instance from the item_heading layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class HeadingBinding extends ViewDataBinding {

    protected String mText;

    protected HeadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HeadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.getDefaultComponent returns null unless a default component was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the matching binding; parent and
        // attachToParent behave as they do for LayoutInflater.
        return ViewDataBinding.<HeadingBinding>inflateInternal(inflater, R.layout.item_heading, parent, attachToParent, component);
    }

    public abstract void setText(@Nullable String text);

}
