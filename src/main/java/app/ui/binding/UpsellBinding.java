/*
 * Abstract binding for the upsell layout. It exposes the layout's text views, icon and viewport,
 * plus two inputs, a clickable flag and an upsell type, that are set through abstract setters.
 * inflate creates the layout through the data binding runtime and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.fragment.UpsellFragment;
import nl.fdmg.fd.R;

public abstract class UpsellBinding extends ViewDataBinding {
  public final TextView customerServiceText;
  public final ImageView upsellIcon;
  public final TextView introText;
  public final TextView titleText;
  public final View viewport;
  /**
   * Written by the subclass setters and read during the subclass's binding pass.
   */
  protected boolean clickable;
  protected UpsellFragment.UpsellType upsellType;

  protected UpsellBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView customerServiceText, ImageView upsellIcon, TextView introText, TextView titleText, View viewport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerServiceText = customerServiceText;
    this.upsellIcon = upsellIcon;
    this.introText = introText;
    this.titleText = titleText;
    this.viewport = viewport;
  }

  public abstract void setClickable(boolean clickable);

  public abstract void setUpsellType(UpsellFragment.UpsellType upsellType);

  public static UpsellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpsellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated root is added to the given parent.
    return (UpsellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.upsell, root, attachToRoot, component);
  }

}
