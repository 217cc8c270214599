/*
 * Abstract data-binding base for fg_bottom_following_dialog. It holds the five views its
 * constructor receives and declares setText for a subclass to implement. inflate goes through
 * inflateInternal with the default binding component, and that call creates whichever binding
 * class is mapped to the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

/**
 * Base binding for fg_bottom_following_dialog: the dialog's message (its text comes in through
 * setText), the alerts-on and alerts-off rows and the unfollow action.
 */
public abstract class FollowingDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Declared for the subclass; this class does not read or write it.
   */
  protected String mText;

  protected FollowingDialogBinding(Object bindingComponent, View root, int localFieldCount,
      TextView actionView, TextView titleView, TextView messageView, LinearLayout headerView,
      TextView subtitleView) {
    super(bindingComponent, root, localFieldCount);
    this.actionView = actionView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.headerView = headerView;
    this.subtitleView = subtitleView;
  }

  public abstract void setText(@Nullable String text);

  @NonNull
  public static FollowingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The return type is inferred, so a layout mapped to a different binding class fails here with
    // ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fg_bottom_following_dialog, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
