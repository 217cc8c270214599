/*
 * Declares the text and page theme slots for the item_readmore layout, with both setters left to a
 * concrete subclass that decides which of them reach the views. Instances come from the inflate
 * overloads through the data binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public abstract class ItemReadmoreBinding extends ViewDataBinding {
  /**
   * mText and mPageTheme hold whatever the subclass's setters last stored; both start as null.
   */
  protected String mText;

  protected PageTheme mPageTheme;

  protected ItemReadmoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  public abstract void setPageTheme(@Nullable PageTheme pageTheme);

  @NonNull
  public static ItemReadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the binding registered for item_readmore, and the cast narrows it to this
    // base type.
    return ((ItemReadmoreBinding)ViewDataBinding.<ItemReadmoreBinding>inflateInternal(inflater, R.layout.item_readmore, root, attachToRoot, component));
  }
}
