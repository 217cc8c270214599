/*
 * Abstract data binding for a fragment layout with an included error layout, a ConstraintLayout
 * container, a RecyclerView, a SwipeRefreshLayout and an ActionItem view model, plus bind methods
 * that attach it to an existing view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;
import app.support.ActionItem;

public abstract class BaseFragmentBinding extends ViewDataBinding {

    public final ErrorLayoutBinding overviewBinding;

    public final ConstraintLayout container;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Filled by the subclass's setViewModel.
     */
    protected ActionItem mViewModel;

    protected BaseFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , ErrorLayoutBinding overviewBinding, ConstraintLayout container
        , RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.overviewBinding = overviewBinding;
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(ActionItem ViewModel);

    public static BaseFragmentBinding bind(View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseFragmentBinding bind(View view, Object component) {
        // Gets the binding for the view as the fg_interest_overview layout and casts it to this
        // type.
        return (BaseFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fg_interest_overview);
    }
}
