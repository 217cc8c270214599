/*
 * Abstract data-binding base for a layout whose only variable is an ItemCounter view model, kept
 * in mViewModel behind the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.support.ItemCounter;

@SuppressWarnings("unused")
public abstract class ContentBinding extends ViewDataBinding {
  protected ItemCounter mViewModel;

  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount );
  }

  public abstract void setViewModel(ItemCounter viewModel);
}
