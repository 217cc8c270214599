/*
 * Base type for the item_bulletlist layout. It declares no views or variables, so subclasses carry
 * all bound state, and the inflate overloads only route creation through the data binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class ItemBulletlistBinding extends ViewDataBinding {
  protected ItemBulletlistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBulletlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBulletlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the library, which inflates item_bulletlist, attaches
    // the view when asked and returns the binding registered for it, cast here to this base type.
    return ((ItemBulletlistBinding)ViewDataBinding.<ItemBulletlistBinding>inflateInternal(inflater, R.layout.item_bulletlist, root, attachToRoot, component));
  }
}
