/*
 * Declares the five views of the my_news_login layout as typed fields set once by the constructor:
 * a button, an icon, a viewport view and two text views. This base type has no variables. Both
 * inflate overloads create the layout without a parent through the data binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class MyNewsLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final View loginViewport;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  protected MyNewsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginButton, ImageView loginIcon, View loginViewport, TextView text,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.loginIcon = loginIcon;
    this.loginViewport = loginViewport;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static MyNewsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyNewsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, so the caller has to add it
    // to its hierarchy.
    return ((MyNewsLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_news_login, null, false, component));
  }
}
