package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

/**
 * Abstract binding for view_alert_interest. These fields keep the last values set, and
 * ViewAlertInterestBindingImpl reads them when it rebinds the single button.
 */
public abstract class ViewAlertInterestBinding extends ViewDataBinding {

  protected String mTagName;

  protected boolean mIsFollowed;

  protected boolean isNotified;

  /**
   * Passed to FollowViewHolder.setAlertIcon together with isNotified and the tag name when the
   * alert icon is chosen.
   */
  protected PageTheme mPageTheme;

  protected View.OnClickListener mClickListener;

  protected ViewAlertInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public final TextView button;

  /**
   * Sets the tagName to be used in rendering.
   *
   * @param tagName tagName to be used in rendering.
   */
  public abstract void setTagName(@NonNull String tagName);

  /**
   * Sets the isFollowed to be used in rendering.
   *
   * @param isFollowed isFollowed to be used in rendering.
   */
  public abstract void setIsFollowed(boolean isFollowed);

  /**
   * Sets the clickListener to be used in rendering.
   *
   * @param clickListener clickListener to be used in rendering.
   */
  public abstract void setClickListener(@NonNull View.OnClickListener clickListener);

  /**
   * Sets the isNotified to be used in rendering.
   *
   * @param isNotified isNotified to be used in rendering.
   */
  public abstract void setIsNotified(boolean isNotified);

  @NonNull
  public static ViewAlertInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ViewAlertInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding generated for view_alert_interest extends this class.
    return ((ViewAlertInterestBinding)inflateInternal(inflater, R.layout.view_alert_interest, root, attachToRoot, component));
  }
}
