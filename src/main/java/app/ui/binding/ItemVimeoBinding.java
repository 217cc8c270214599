/*
 * Declares the data-bound holder for a video item: a container for the player and a play button
 * that is itself a nested ConnectivityItemBinding. Two bindable values, a ConnectivitySituation
 * and a Spanned text, are set through abstract setters that concrete subclasses implement. Both
 * inflate overloads go through ViewDataBinding.inflateInternal with the item_vimeo layout.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public abstract class ItemVimeoBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a plain view: the included button's own views are reached through
   * this holder's fields.
   */
  @NonNull
  public final ConnectivityItemBinding playButton;

  @NonNull
  public final FrameLayout playerContainer;

  @Bindable
  protected ConnectivitySituation connectivitySituation;

  /**
   * Spanned keeps the text's markup spans when it is bound.
   */
  @Bindable
  protected Spanned text;

  protected ItemVimeoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConnectivityItemBinding playButton, FrameLayout playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.playerContainer = playerContainer;
  }

  public abstract void setConnectivitySituation(@Nullable ConnectivitySituation connectivitySituation);

  public abstract void setText(@Nullable Spanned text);

  @NonNull
  public static ItemVimeoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers don't need the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVimeoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_vimeo, root, attachToRoot,
        component);
  }
}
