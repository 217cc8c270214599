/*
 * Declares the holder for the fg_bottom_notifications_off_dialog layout: a title, a subtitle and
 * positive and negative buttons, all text views, with no bindable variables. Callers get an
 * instance through inflate, which passes the layout id, parent and attach flag to the data-binding
 * library. The shorter form fills in the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class NotificationsOffDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  /**
   * The views are stored once and stay final; any click or text handling on the two buttons is
   * left to the code that holds this binding.
   */
  protected NotificationsOffDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, TextView subtitle, TextView positiveButton,
      TextView negativeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @NonNull
  public static NotificationsOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component; a null component is passed through
   * as given.
   */
  @NonNull
  @Deprecated
  public static NotificationsOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NotificationsOffDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fg_bottom_notifications_off_dialog, root, attachToRoot, component);
  }
}
