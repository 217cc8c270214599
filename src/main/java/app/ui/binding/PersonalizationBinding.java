/*
 * Abstract binding for the personalization screen. It exposes an included error layout binding, a
 * container and a fragment container. bind works on a view that is already inflated instead of
 * inflating one, and casts what the runtime returns for fg_personalization.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import nl.fdmg.fd.R;
import app.support.ActionItem;

public abstract class PersonalizationBinding extends ViewDataBinding {
  public final ErrorLayoutBinding profileSection;
  public final ConstraintLayout container;
  public final FragmentContainerView fragmentContainer;
  protected ActionItem mViewModel;

  protected PersonalizationBinding(Object _bindingComponent, View _root, int _localFieldCount, ErrorLayoutBinding profileSection, ConstraintLayout container, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileSection = profileSection;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  public static PersonalizationBinding bind(View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalizationBinding bind(View view, Object component) {
    // Binds to a view already inflated from fg_personalization, using the given component.
    return (PersonalizationBinding)ViewDataBinding.bind(component, view, R.layout.fg_personalization);
  }

}
