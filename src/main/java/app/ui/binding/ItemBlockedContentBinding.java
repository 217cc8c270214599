/*
 * Declares the holder for item_blocked_content: a label and an icon, plus a bindable click handler
 * that concrete subclasses apply through setClickHandler. Instances come from the inflate methods,
 * which pass the layout id, parent and attach flag to the data-binding library. The shorter form
 * fills in the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class ItemBlockedContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  /**
   * Kept here so that the subclass can read it during binding; the setter accepts null.
   */
  @Bindable
  protected View.OnClickListener mClickHandler;

  protected ItemBlockedContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.icon = icon;
  }

  /**
   * Abstract: the subclass stores the handler and decides which view receives it and when a rebind
   * is requested.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @NonNull
  public static ItemBlockedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlockedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemBlockedContentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_blocked_content, root, attachToRoot, component);
  }
}
