/*
 * Declares the view fields of the register-or-login screen, which a data-binding subclass fills
 * through the protected constructor. Both inflate overloads load fg_register_or_login with no
 * parent and attachToRoot false, so the caller attaches the returned root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

@SuppressWarnings("unused")
public abstract class RegisterOrLoginBinding extends ViewDataBinding {
  public final TextView closeButton;

  public final View divider;

  public final ImageView icon;

  public final TextView loginButton;

  public final TextView registerButton;

  public final TextView title;

  /**
   * Views are passed in this constructor order, starting with title, which differs from the field
   * order.
   */
  protected RegisterOrLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, TextView registerButton, TextView loginButton, View divider,
      TextView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.registerButton = registerButton;
    this.loginButton = loginButton;
    this.divider = divider;
    this.closeButton = closeButton;
  }

  public static RegisterOrLoginBinding inflate(LayoutInflater inflater) {
    // Uses the default DataBindingComponent set for the whole app.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterOrLoginBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<RegisterOrLoginBinding>inflateInternal(inflater, R.layout.fg_register_or_login, null, false, component);
  }
}
