/*
 * Binds the my-interests card layout. It exposes six located views: title, subtitle, text input,
 * list, save button and root. It also holds a click-listener variable whose wiring a concrete
 * subclass supplies. Callers create it through inflate, which inflates the card layout and returns
 * the matching binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.fdmg.fd.R;

public abstract class CardMyInterestsBinding extends ViewDataBinding {
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView interestRecycler;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AutoCompleteTextView interestInput;

  @NonNull
  public final TextView titleView;

  /**
   * Bindable listener slot written by the subclass's setClickListener; being protected, only
   * subclasses and this package can reach it directly.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected CardMyInterestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView saveButton, TextView subtitleView, RecyclerView interestRecycler,
      ConstraintLayout rootLayout, AutoCompleteTextView interestInput, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.subtitleView = subtitleView;
    this.interestRecycler = interestRecycler;
    this.rootLayout = rootLayout;
    this.interestInput = interestInput;
    this.titleView = titleView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static CardMyInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so this is the overload to call unless a
    // custom component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMyInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the card layout into root, attaching it when attachToRoot is true,
    // and returns the binding for that layout cast to this type.
    return ViewDataBinding.<CardMyInterestsBinding>inflateInternal(inflater, R.layout.card_my_interests, root, attachToRoot, component);
  }
}
