/*
 * Declares the view fields of the renewed federated-access screen, which a data-binding subclass
 * fills through the protected constructor. Both inflate overloads load fg_federated_access_renewed
 * without a parent, so the caller must attach the returned root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

@SuppressWarnings("unused")
public abstract class FederatedAccessRenewedBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView closeButton;

  public final TextView introText;

  public final ImageView loginIcon;

  public final TextView title;

  public final ConstraintLayout root;

  /**
   * Views are passed in constructor order, with title before loginIcon, which differs from the
   * field order.
   */
  protected FederatedAccessRenewedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView closeButton, TextView introText,
      TextView title, ImageView loginIcon, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.closeButton = closeButton;
    this.introText = introText;
    this.title = title;
    this.loginIcon = loginIcon;
    this.root = root;
  }

  public static FederatedAccessRenewedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FederatedAccessRenewedBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, LayoutInflater attaches nothing and does not
    // apply the root's layout parameters against any container.
    return ViewDataBinding.<FederatedAccessRenewedBinding>inflateInternal(inflater, R.layout.fg_federated_access_renewed, null, false, component);
  }
}
