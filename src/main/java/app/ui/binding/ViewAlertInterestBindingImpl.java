/*
 * Concrete binding for a single alert button. Setters store the tag name, the followed and
 * notified flags and the click listener, OR a bit into dirtyFlags and request a rebind.
 * executeBindings then sets text, an identifier, the alert icon, the listener and animated
 * visibility, depending on which bits are set. No variable is observed, so onFieldChange never
 * marks anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.AnimatedVisibilityHelper;
import app.support.BindingAdapters;
import follow.FollowViewHolder;
import nl.fd.ui.pagetheme.PageTheme;

public class ViewAlertInterestBindingImpl extends ViewAlertInterestBinding {

  private static final ViewDataBinding.IncludedLayouts sparseIds = null;

  private static final SparseIntArray viewsWithIds = null;

  /**
   * Bits: 0x1 isNotified, 0x4 tagName, 0x8 isFollowed, 0x10 click listener, 0x20 full invalidate.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public ViewAlertInterestBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Two views are mapped by tag, with no includes or ids: slot 0 is the ConstraintLayout root
    // and slot 1 the button.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,sparseIds, viewsWithIds));
  }

  private ViewAlertInterestBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.button.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean isNotified = this.isNotified;
    PageTheme pageTheme = this.mPageTheme;
    java.lang.String tagName = this.mTagName;
    boolean isFollowed = this.mIsFollowed;
    android.view.View.OnClickListener clickListener = this.mClickListener;
    java.lang.String tagFollowButtonStringTagName = null;

    // The second test follows from the first, since 0x24 lies within 0x27, so the identifier
    // string is built only when tagName is set or on a full invalidate. Example: tagName "markets"
    // gives "tagFollowButton markets"; a null tagName gives "tagFollowButton null".
    if (((dirtyFlags & 0x24L) != 0) && ((dirtyFlags & 0x27L) != 0)) {
          // read ("tagFollowButton ") + (tagName)
        tagFollowButtonStringTagName = ("tagFollowButton ") + (tagName);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      this.button.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x24L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, tagName);
      BindingAdapters.setIdentifier(this.button, tagFollowButtonStringTagName);
    }
    // 0x27 covers changes to isNotified and tagName as well as a full invalidate, since the icon
    // call takes both. pageTheme is passed as the field currently holds it.
    if ((dirtyFlags & 0x27L) != 0) {

      FollowViewHolder.setAlertIcon(this.button, isNotified, pageTheme, tagName);
    }
    // Toggling isFollowed (0x8) changes only the button's visibility; text and icon are left
    // alone.
    if ((dirtyFlags & 0x28L) != 0) {

      AnimatedVisibilityHelper.setAnimatedVisibility(this.button, isFollowed, 0);
    }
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
        // Assigned, not ORed; 0x20 is in every mask, so each output is refreshed.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override

  public void setIsNotified(boolean IsNotified) {
    this.isNotified = IsNotified;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override

  public void setIsFollowed(boolean IsFollowed) {
    this.mIsFollowed = IsFollowed;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override

  public void setTagName(@Nullable java.lang.String TagName) {
    this.mTagName = TagName;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override

  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 4, 32, 63 and 68 go to the four setters; others return false. Ids 4 and 32 unbox to
    // boolean, so a null value throws NullPointerException.
    boolean variableSet = true;
    if (4 == variableId) {
      setIsNotified((boolean) variable);
    }
    else if (32 == variableId) {
      setIsFollowed((boolean) variable);
    }
    else if (63 == variableId) {
      setTagName((java.lang.String) variable);
    }
    else if (68 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
