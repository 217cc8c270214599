/*
 * Declares the holder for my_news_interest: a close icon, a title, a constraint-layout container
 * and a subtitle, with no bindable variables. The inflate methods pass the layout id, parent and
 * attach flag to the data-binding library, which constructs the concrete subclass. TagItemBinding
 * is one such subclass and maps these four fields onto its own views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class MyNewsInterestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitle;

  /**
   * The four views are stored once and never reassigned; each subclass chooses which inflated view
   * fills each field.
   */
  protected MyNewsInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, TextView title, ConstraintLayout container,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
  }

  @NonNull
  public static MyNewsInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component; a null component is passed through
   * as given.
   */
  @NonNull
  @Deprecated
  public static MyNewsInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MyNewsInterestBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.my_news_interest, root, attachToRoot, component);
  }
}
