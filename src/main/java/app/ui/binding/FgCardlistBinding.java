/*
 * Declares the views of a list inside a swipe-to-refresh layout, plus two separate data slots: an
 * ActionItem view model and an ItemCounter for the list. Both setters are left abstract for a
 * concrete subclass. Both inflate overloads create the layout without a parent, so the caller must
 * place the returned root in the hierarchy itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.support.ItemCounter;
import app.support.ActionItem;
import nl.fdmg.fd.R;

/**
 * Base binding for the card list fragment: a RecyclerView inside a SwipeRefreshLayout. It has a
 * ActionItem view model and a separate ItemCounter for the list.
 */
public abstract class FgCardlistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected ActionItem mViewModel;

  /**
   * Set through setListViewModel, independently of mViewModel; either one may be null.
   */
  protected ItemCounter mListViewModel;

  protected FgCardlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable ActionItem viewModel);

  public abstract void setListViewModel(@Nullable ItemCounter listViewModel);

  @NonNull
  public static FgCardlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FgCardlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root gets no layout params from
    // any container.
    return ((FgCardlistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fg_cardlist, null, false, component));
  }
}
