/*
 * Implements the tag header binding. Each setter that affects the views stores its value, sets a
 * bit in dirtyFlags and requests a rebind. executeBindings later copies the bits and updates only
 * the views tied to them. The slug yields test tags for both buttons, followed and selected set
 * the buttons' follow state, the listeners go on the buttons, and the image loads into the tag
 * image. Position, category and highlight are only stored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.BindingAdapters;
import app.support.ImageBinder;
import follow.FollowViewHolder;
import nl.fd.data.entity.card.TagCategory;
import nl.fd.data.entity.card.teaser.Image;
import nl.fd.personalization.ui.FollowButtonUtils;
import nl.fdmg.fd.R;

public class TagHeaderBindingImpl extends TagHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.interest_type, 4);
    viewIdMap.put(R.id.tag_name, 5);
    viewIdMap.put(R.id.tag_intro, 6);
    viewIdMap.put(R.id.tag_button_layout, 7);
  }

  /**
   * Bits: 0x4 follow listener, 0x10 unfollow listener, 0x20 followed, 0x40 selected, 0x80 image,
   * 0x100 slug, 0x200 full rebind. The field starts with every bit set, and the constructor's
   * invalidateAll narrows it to 0x200.
   */
  private long dirtyFlags = -1L;

  public TagHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }

  private TagHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 0 to 3 are views found without viewIdMap, and slots 4 to 7 come through it.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (FrameLayout) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.followButton.setTag(null);
    this.unfollowButton.setTag(null);
    this.rootLayout.setTag(null);
    this.tagImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change made during this pass sets a
    // new bit and schedules another pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    View.OnClickListener followClickListener = this.followClickListener;
    String topicButtonName = null;
    View.OnClickListener unfollowClickListener = this.unfollowClickListener;
    Boolean followed = this.followed;
    boolean selected = this.selected;
    Image image = this.image;
    boolean followedBoolean = false;
    String tagButtonName = null;
    String slug = this.tagSlug;

    // Mask 0x300 means slug or full rebind. The slug "economy" gives "tagFollowButton economy" and
    // "topicFollowButton economy", and a null slug puts the text "null" in both.
    if ((dirtyFlags & 0x300L) != 0) {
      topicButtonName = "topicFollowButton " + slug;
      tagButtonName = "tagFollowButton " + slug;
    }
    // Mask 0x260 means followed, selected or full rebind; safeUnbox turns a null followed into
    // false.
    if ((dirtyFlags & 0x260L) != 0) {

        followedBoolean = ViewDataBinding.safeUnbox(followed);
    }
    if ((dirtyFlags & 0x204L) != 0) {
      this.followButton.setOnClickListener(followClickListener);
    }
    if ((dirtyFlags & 0x300L) != 0) {
      BindingAdapters.setTestTag(this.followButton
              , tagButtonName);
      BindingAdapters.setTestTag(this.unfollowButton
              , topicButtonName);
    }
    // The follow button depends only on selected, not on followed, so this step runs for mask
    // 0x240.
    if ((dirtyFlags & 0x240L) != 0) {
      FollowViewHolder.bindFollowButton(this.followButton, selected, null, null, false);
    }
    if ((dirtyFlags & 0x210L) != 0) {
      this.unfollowButton.setOnClickListener(unfollowClickListener);
    }
    // Runs when either followed or selected changes, since the unfollow button state takes both
    // values.
    if ((dirtyFlags & 0x260L) != 0) {
      FollowButtonUtils.applyFollowState(this.unfollowButton, selected, followedBoolean, null, 0);
    }
    // Mask 0x280 means image or full rebind.
    if ((dirtyFlags & 0x280L) != 0) {
      ImageBinder.loadFullSize(this.tagImage, image);
    }
  }
  @Override
  public void setFollowClickListener(View.OnClickListener FollowClickListener) {
    this.followClickListener = FollowClickListener;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  @Override
  public void setUnfollowClickListener(View.OnClickListener UnfollowClickListener) {
    this.unfollowClickListener = UnfollowClickListener;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }
  /**
   * Only stores the value: it sets no dirty bit and requests no rebind, so the views do not
   * change.
   */
  @Override
  public void setHighlighted(boolean Highlighted) {
    this.highlighted = Highlighted;
  }
  @Override
  public void setFollowed(Boolean Followed) {
    this.followed = Followed;
    synchronized(this) {
        dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setSelected(boolean Selected) {
    this.selected = Selected;
    synchronized(this) {
        dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public void setPosition(Integer Position) {
    this.position = Position;
  }
  @Override
  public void setCategory(TagCategory Category) {
    this.category = Category;
  }
  @Override
  public void setImage(Image Image) {
    this.image = Image;
    synchronized(this) {
        dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }
  @Override
  public void setTagSlug(String TagSlug) {
    this.tagSlug = TagSlug;
    synchronized(this) {
        dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  /**
   * Routes six known ids to their setters; any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (72 == variableId) {
      setFollowClickListener((View.OnClickListener) variable);
    }
    else if (73 == variableId) {
      setUnfollowClickListener((View.OnClickListener) variable);
    }
    else if (25 == variableId) {
      setFollowed((Boolean) variable);
    }
    else if (26 == variableId) {
      // This is an unboxing cast, so a null value for this id throws a NullPointerException.
      setSelected((boolean) variable);
    }
    else if (65 == variableId) {
      setImage((Image) variable);
    }
    else if (63 == variableId) {
      setTagSlug((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
