/*
 * Declares the data-bound holder for a numbered frame item: a frame, a number text, a label text
 * and a divider. It also has three bindable values, title, subtitle and a PageTheme, which
 * concrete subclasses apply to the views through the abstract setters. Both inflate overloads
 * reach ViewDataBinding.inflateInternal with the item_number_frame layout; the shorter one passes
 * the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public abstract class ItemNumberFrameBinding extends ViewDataBinding {
  @NonNull
  public final View frame;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  /**
   * CharSequence rather than String lets styled text with spans be bound unchanged.
   */
  @Bindable
  protected CharSequence title;

  @Bindable
  protected CharSequence subtitle;

  /**
   * Each setter accepts null; what the views show for a null theme or null text is up to the
   * implementing subclass.
   */
  @Bindable
  protected PageTheme pageTheme;

  protected ItemNumberFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View frame, TextView number, TextView label, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.number = number;
    this.label = label;
    this.divider = divider;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  public abstract void setSubtitle(@Nullable CharSequence subtitle);

  public abstract void setPageTheme(@Nullable PageTheme pageTheme);

  @NonNull
  public static ItemNumberFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the one to call, since the overload taking a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNumberFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_number_frame, root,
        attachToRoot, component);
  }
}
