/*
 * Binds a native ad's headline, body, call-to-action, advertiser, image, rating and video flag to
 * the views of a card layout. Each setter stores its value in an inherited field, sets its own bit
 * in mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits under
 * the lock, then updates only the views whose bits are set. invalidateAll sets bit 0x80, which
 * every mask in executeBindings contains, so a full rebind touches every view. setVariable sends
 * generic variable ids to the same setters.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.BindingAdapters;

import com.google.android.gms.ads.nativead.NativeAd;

import nl.fdmg.fd.R;

@SuppressWarnings("unused")
public class CardTeaserBasicBinding extends NativeAdBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Puts the flow view's id in slot 6 of the bindings array; the constructor casts slots by
   * number, so these slot numbers and the casts must agree.
   */
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flowView, 6);
  }
  
  private final androidx.constraintlayout.widget.ConstraintLayout root;
  
  /**
   * Starts with every bit set, so the binding reports pending work even before the constructor's
   * invalidateAll narrows the flags to 0x80.
   */
  private long mDirtyFlags = -1L;
  
  public CardTeaserBasicBinding(final DataBindingComponent bindingComponent,
      final View root) {
    // Seven slots: the root at 0, the five bound views at 1 to 5 and the flow at 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private CardTeaserBasicBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
        );
    // Tags are cleared once the views are mapped; setRootTag then sets the root view's tag to this
    // binding.
    this.icon.setTag(null);
    this.headlineText.setTag(null);
    this.bodyText.setTag(null);
    this.callToActionText.setTag(null);
    this.advertiserText.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Schedules the first full bind; until it runs, hasPendingBindings returns true.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock the setters use to change them.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than OR-ing into them: 0x80 alone is enough because every mask
      // in executeBindings contains it.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The superclass is given a local field count of 0, so no observable fields exist and every
    // change notification is ignored.
    switch (localFieldId) {
      default: 
        return false;
    }
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    Drawable imageImageGetDrawableImageImageNull = null;
    // Copies and clears the bits in one locked step, so a setter that runs during binding sets a
    // fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final boolean hasVideo = mHasVideo;
    final NativeAd.Image image = mImage;
    final java.lang.String advertiser = mAdvertiser;
    final java.lang.String callToAction = mCallToAction;
    final java.lang.String body = mBody;
    final java.lang.String text = mText;
    final int rating = mRating;
    
    // Bit 0x1 (setImage) or a full rebind; a null image gives a null drawable, which clears the
    // icon.
    if ((dirtyFlags & 0x81L) != 0) {
      
                if (image != null) {
                    imageImageGetDrawableImageImageNull = image.getDrawable();
                }
      
                else {
                    imageImageGetDrawableImageImageNull = null;
                }
    }
    // Example: after only setText, dirtyFlags is 0x40; 0x40 & 0xc0 is non-zero, so the headline
    // updates, while 0x40 & 0xa0 is zero and the body is left alone.
    if ((dirtyFlags & 0xc0L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headlineText, text);
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // The transition name is constant, so it is applied only on a full rebind (bit 0x80).
      BindingAdapters.setTransitionName(this.icon, "card_teaser_basic:teaser_image");
    }
    if ((dirtyFlags & 0x81L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, imageImageGetDrawableImageImageNull);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, body);
    }
    if ((dirtyFlags & 0x88L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callToActionText, callToAction);
    }
    if ((dirtyFlags & 0x90L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.advertiserText, advertiser);
    }
    // Mask 0x86 covers rating (0x2) and hasVideo (0x4), so a change to either recomputes
    // visibility from both current values.
    if ((dirtyFlags & 0x86L) != 0) {
      BindingAdapters.setRatingVisibility(this.root, rating, hasVideo);
    }
  }
  
  @Override
  public void setAdvertiser(
      final java.lang.String advertiser) {
    // Every setter keeps this order: store the value, mark its bit under the lock, notify
    // observers of its property id, then request a rebind that runs executeBindings later.
    this.mAdvertiser = advertiser;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }
  
  @Override
  public void setCallToAction(
      final java.lang.String callToAction) {
    this.mCallToAction = callToAction;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  
  @Override
  public void setImage(
      final NativeAd.Image image) {
    this.mImage = image;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  
  @Override
  public void setHasVideo(
      final boolean hasVideo) {
    this.mHasVideo = hasVideo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  
  @Override
  public void setBody(
      final java.lang.String body) {
    this.mBody = body;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  
  @Override
  public void setText(
      final java.lang.String text) {
    this.mText = text;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }
  
  @Override
  public void setRating(
      final int rating) {
    this.mRating = rating;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for the seven ids handled here. Ids 22 and 3 unbox the Object, so passing
    // null for them throws NullPointerException; a value of the wrong type throws
    // ClassCastException.
    boolean variableSet = true;
    if (67 == variableId) {
      setAdvertiser((java.lang.String) variable);
    }
    else if (30 == variableId) {
      setCallToAction((java.lang.String) variable);
    }
    else if (24 == variableId) {
      setImage((NativeAd.Image) variable);
    }
    else if (22 == variableId) {
      setHasVideo((boolean) variable);
    }
    else if (10 == variableId) {
      setBody((java.lang.String) variable);
    }
    else if (66 == variableId) {
      setText((java.lang.String) variable);
    }
    else if (3 == variableId) {
      setRating((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
