package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import nl.fd.data.entity.article.Author;
import nl.fdmg.fd.R;

/**
 * Abstract binding for card_author_header. The protected fields keep the last values given to the
 * setters, for the implementation to bind.
 */
public abstract class CardAuthorHeaderBinding extends ViewDataBinding {

  protected CardAuthorHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorContact, TextView authorFollowButton, TextView topicFollowButton, ConstraintLayout authorHeaderLayout, ImageView authorImage,
      TextView authorIntro, TextView authorName, FrameLayout followButtonContainer, TextView interestType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorContact = authorContact;
    this.authorFollowButton = authorFollowButton;
    this.topicFollowButton = topicFollowButton;
    this.authorHeaderLayout = authorHeaderLayout;
    this.authorImage = authorImage;
    this.authorIntro = authorIntro;
    this.authorName = authorName;
    this.followButtonContainer = followButtonContainer;
    this.interestType = interestType;
  }

  public final TextView authorContact;

  public final TextView authorFollowButton;

  public final TextView topicFollowButton;

  public final ConstraintLayout authorHeaderLayout;

  public final ImageView authorImage;

  public final TextView authorIntro;

  public final TextView authorName;

  public final FrameLayout followButtonContainer;

  public final TextView interestType;

  protected Author author;

  protected boolean expanded;

  /**
   * A boxed Boolean, so null is a third state distinct from true and false.
   */
  protected Boolean followed;

  protected View.OnClickListener clickListener;

  protected View.OnClickListener longClickListener;

  /**
   * Sets the expanded to be used in rendering.
   *
   * @param expanded expanded to be used in rendering.
   */
  public abstract void setExpanded(boolean expanded);

  /**
   * Sets the followed to be used in rendering.
   *
   * @param followed followed to be used in rendering.
   */
  public abstract void setFollowed(@Nullable Boolean followed);

  /**
   * Sets the author to be used in rendering.
   *
   * @param author author to be used in rendering.
   */
  public abstract void setAuthor(@Nullable Author author);

  /**
   * Sets the clickListener to be used in rendering.
   *
   * @param clickListener clickListener to be used in rendering.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setLongClickListener(@Nullable View.OnClickListener longClickListener);

  @NonNull
  public static CardAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static CardAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding generated for card_author_header extends this class.
    return ((CardAuthorHeaderBinding)inflateInternal(inflater, R.layout.card_author_header, root, attachToRoot, component));
  }

  /**
   * Reads the stored expanded field directly, without triggering any rebinding.
   */
  public boolean getExpanded() {
    return this.expanded;
  }
}
