/*
 * Binds an ad unit, its list position and a targeting object onto an ad container, a label and a
 * title view. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * inputs changed. Bit 0x8, set by invalidateAll, stands for a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import analytics.AdTargeting;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.ui.view.AdContainer;
import nl.fdmg.fd.R;

public class AdUnitBinding extends AdContainerBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Maps the placeholder's view ID to slot 3 of the array that mapBindings fills, which is the
    // slot the constructor casts to View.
    viewIdMap.put(R.id.ad_placeholder, 3);
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x8. Bits:
   * 0x1 ad unit, 0x2 position, 0x4 targeting, 0x8 full refresh.
   */
  private long mDirtyFlags = -1;

  public AdUnitBinding(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for 4 slots over the root view, and the private constructor then casts each
    // slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private AdUnitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the container, slot 2 the label, slot 1 the title and slot 3 the placeholder, and
    // 0 local observable fields are reserved.
    super(bindingComponent, root, 0, (AdContainer)bindings[0], (TextView)bindings[2], (TextView)bindings[1], (View)bindings[3]);
    this.adContainer.setTag(null);
    this.adLabel.setTag(null);
    this.adTitle.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass so every view gets its initial value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than ORing them. The 0x8 bit alone makes every branch in
      // executeBindings run, because each mask used there includes it.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any change is still waiting for executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Takes and clears the pending bits under the lock, so a setter running meanwhile marks a
    // fresh bit for the next pass and its change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    AdUnit adUnit = this.mAdUnit;
    int adPosition = this.mAdPosition;
    AdTargeting adViewModel = this.mAdViewModel;
    String adLabelText = null;

    // Mask 0x9 means ad unit or full refresh, and 0xd adds targeting, so the label text is rebuilt
    // when the ad unit or a full refresh is pending. A null ad unit yields the suffix "null"
    // through string concatenation.
    if ((dirtyFlags & 0xdL) != 0 && (dirtyFlags & 0x9L) != 0) {
      if (adUnit != null) {
        adLabelText = adUnit.getId();
      }
      adLabelText = "Debug build only - Ad ID " + adLabelText;
    }

    int backgroundColor = 0;
    if ((dirtyFlags & 0xaL) != 0) {
      // Position 0 picks neutral80 and any other position picks neutral90. For example,
      // setAdPosition(2) sets bit 0x2, which matches mask 0xa, so the background is recomputed,
      // while loadAd is skipped because 0x2 & 0xd is 0.
      boolean adPosition0 = adPosition == 0;
      if ((dirtyFlags & 0xaL) != 0) {
        if (adPosition0) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }

      backgroundColor = getColorFromResource(this.adContainer, adPosition0 ? R.color.neutral80 : R.color.neutral90);
    }

    if ((dirtyFlags & 0x8L) != 0) {
      if ((dirtyFlags & 0x8L) != 0) {
        dirtyFlags |= 0x10L;
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // The background and the title visibility are rewritten when the position changes or a full
      // refresh is pending.
      ViewBindingAdapter.setBackground(this.adContainer, Converters.convertColorToDrawable(backgroundColor));
      this.adTitle.setVisibility(adPosition);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Reloads the ad when the ad unit or the targeting changes, or on a full refresh.
      AdContainer.loadAd(this.adContainer, adUnit, adViewModel);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.adLabel, adLabelText);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Only a full refresh hides the label. A later ad unit change updates its text without
      // touching its visibility.
      this.adLabel.setVisibility(View.GONE);
    }
  }

  @Override
  public void setAdViewModel(AdTargeting adViewModel) {
    // Stores the value first, then marks bit 0x4 and notifies id 1, so a rebind that is already
    // scheduled reads the new value.
    this.mAdViewModel = adViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setAdUnit(AdUnit adUnit) {
    // Marks bit 0x1, which feeds both the label text and the ad load.
    this.mAdUnit = adUnit;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setAdPosition(int adPosition) {
    // Marks bit 0x2, which feeds only the background and the title visibility.
    this.mAdPosition = adPosition;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Dispatches on the same ids the setters notify. An unknown id returns false and changes
    // nothing, and a null value for id 31 throws NullPointerException when it is unboxed.
    if (1 == variableId) {
      setAdViewModel((AdTargeting) variable);
    }
    else if (2 == variableId) {
      setAdUnit((AdUnit) variable);
    }
    else if (31 == variableId) {
      setAdPosition((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
