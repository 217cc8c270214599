/*
 * Declares the view references of the federated access reminder layout for data binding, and
 * inflates that layout. The runtime's inflateInternal creates the binding for
 * fg_federated_access_reminder, and the result is cast to this type.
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

public abstract class FederatedAccessReminderBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView bodyText;
  public final TextView buttonText;
  public final ImageView iconImage;
  public final ConstraintLayout container;

  /**
   * Only stores the seven view references, after the base class has set up the root and the
   * observer slots.
   */
  protected FederatedAccessReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView titleText, TextView subtitleText, TextView bodyText, TextView buttonText, ImageView iconImage, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.buttonText = buttonText;
    this.iconImage = iconImage;
    this.container = container;
  }

  public static FederatedAccessReminderBinding inflate(LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FederatedAccessReminderBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return (FederatedAccessReminderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fg_federated_access_reminder, null, false, component);
  }

}
