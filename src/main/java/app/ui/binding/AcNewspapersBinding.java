/*
 * Declares the typed view fields and the view model slot for ac_newspapers, leaving setViewModel
 * and the binding logic to a concrete subclass. An instance is obtained by binding an already
 * inflated view, which goes through the data binding library's lookup for this layout id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.support.ActionItem;
import nl.fdmg.fd.R;

/**
 * Base binding for ac_newspapers: a toolbar include, primary and secondary fragment containers,
 * and a ActionItem view model.
 */
public abstract class AcNewspapersBinding extends ViewDataBinding {
  @NonNull
  public final ErrorLayoutBinding toolbar;

  @NonNull
  public final FragmentContainerView primaryFragment;

  @NonNull
  public final FragmentContainerView secondaryFragment;

  /**
   * Holds the value the concrete subclass stores from setViewModel; it is null until set.
   */
  protected ActionItem mViewModel;

  protected AcNewspapersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorLayoutBinding toolbar, FragmentContainerView primaryFragment,
      FragmentContainerView secondaryFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.primaryFragment = primaryFragment;
    this.secondaryFragment = secondaryFragment;
  }

  public abstract void setViewModel(@Nullable ActionItem viewModel);

  @NonNull
  public static AcNewspapersBinding bind(@NonNull View view) {
    // Binds an existing view; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcNewspapersBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind for R.layout.ac_newspapers with the given component and
    // casts the result to this base type.
    return ((AcNewspapersBinding)bind(component, view, R.layout.ac_newspapers));
  }
}
