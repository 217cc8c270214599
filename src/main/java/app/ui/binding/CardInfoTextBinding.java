/*
 * Declares the data-bound holder for an info text layout: a container, its text view, and a
 * bindable text value that concrete subclasses push into the views through setText. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the card_info_text layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class CardInfoTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @Bindable
  protected String text;

  protected CardInfoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoLayout, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.infoText = infoText;
  }

  /**
   * Null is allowed here; what is then shown depends on the implementing subclass.
   */
  public abstract void setText(@Nullable String text);

  @NonNull
  public static CardInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers don't have to pass one to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.card_info_text, root, attachToRoot,
        component);
  }
}
