/*
 * Declares the holder for the card_section_header layout: a linear container and a header text
 * view, plus a bindable text value that concrete subclasses apply through setText. The inflate
 * methods hand the layout id, parent and attach flag to the data-binding library, which constructs
 * the concrete subclass. The three-argument form fills in the default binding component.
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

public abstract class CardSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView header;

  @Bindable
  protected String text;

  protected CardSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
  }

  /**
   * Abstract: the subclass decides how the text reaches the header view and when a rebind is
   * requested.
   */
  public abstract void setText(@Nullable String text);

  @NonNull
  public static CardSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component; a null component is passed through
   * as given.
   */
  @NonNull
  @Deprecated
  public static CardSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CardSectionHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.card_section_header, root, attachToRoot, component);
  }
}
