/*
 * Declares the typed view holder for the ac_federated_access layout: a fragment container view
 * nested in a constraint layout, both exposed as final fields that the constructor sets once. The
 * static inflate methods pass the layout id to the data-binding library, which builds the concrete
 * subclass. The one-argument form uses the default binding component and always inflates with no
 * parent and no attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import nl.fdmg.fd.R;

public abstract class AcFederatedAccessBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout container;

  protected AcFederatedAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.container = container;
  }

  @NonNull
  public static AcFederatedAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and attachToParent false are passed, so the caller must add the returned root
   * view to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static AcFederatedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AcFederatedAccessBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.ac_federated_access, null, false, component);
  }
}
