/*
 * Declares the tag header card's views and the values that drive them: follow and unfollow
 * listeners, followed and selected state, image, slug, category, position and highlight. inflate
 * builds it from the card layout. A subclass implements the abstract setters, storing each value
 * in the protected fields below and applying it to the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.card.TagCategory;
import nl.fd.data.entity.card.teaser.Image;
import nl.fdmg.fd.R;

public abstract class TagHeaderBinding extends ViewDataBinding {

  public final TextView interestType;

  public final FrameLayout tagButtonLayout;

  public final TextView followButton;

  public final TextView unfollowButton;

  public final ConstraintLayout rootLayout;

  public final ImageView tagImage;

  public final TextView tagIntro;

  public final TextView tagName;

  protected View.OnClickListener followClickListener;

  protected View.OnClickListener unfollowClickListener;

  /**
   * Boxed, so it may be null; the subclass treats null as not followed.
   */
  protected Boolean followed;

  /**
   * Primitive, so it is false until setSelected is called.
   */
  protected boolean selected;

  protected Image image;

  protected String tagSlug;

  protected TagCategory category;

  protected Integer position;

  protected boolean highlighted;

  protected TagHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView interestType, FrameLayout tagButtonLayout, TextView followButton,
      TextView unfollowButton, ConstraintLayout rootLayout, ImageView tagImage, TextView tagIntro,
      TextView tagName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestType = interestType;
    this.tagButtonLayout = tagButtonLayout;
    this.followButton = followButton;
    this.unfollowButton = unfollowButton;
    this.rootLayout = rootLayout;
    this.tagImage = tagImage;
    this.tagIntro = tagIntro;
    this.tagName = tagName;
  }

  public static TagHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.card_tag_header, root, attachToRoot,
        component);
  }

  /**
   * These setters carry values into the header; in TagHeaderBindingImpl some also schedule a
   * rebind, while position, category and highlight only store their values.
   */
  public abstract void setFollowClickListener(View.OnClickListener followClickListener);

  public abstract void setUnfollowClickListener(View.OnClickListener unfollowClickListener);

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setFollowed(Boolean followed);

  public abstract void setSelected(boolean selected);

  /**
   * Returns the stored value only and reads no view state.
   */
  public boolean getSelected() {
    return selected;
  }

  public abstract void setPosition(Integer position);

  public abstract void setTagSlug(String tagSlug);

  public abstract void setCategory(TagCategory category);

  public abstract void setImage(Image image);
}
