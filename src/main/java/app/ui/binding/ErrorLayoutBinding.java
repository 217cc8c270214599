/*
 * Abstract data binding for the error layout, holding its title, subtitle and container views and
 * an ActionItem view model that subclasses bind in setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.support.ActionItem;

public abstract class ErrorLayoutBinding extends ViewDataBinding {

    public final TextView title;

    public final LinearLayout layout;

    public final TextView subtitle;

    protected ActionItem mViewModel;

    protected ErrorLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , TextView title, LinearLayout layout, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.layout = layout;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(ActionItem ViewModel);

}
