/*
 * Binds a connectivity banner: a label showing Spanned text inside a container whose visibility
 * follows an observed ConnectivitySituation. setSituation and setText store their value, set a
 * dirty bit and request a rebind. The situation is also observed, so its own property changes set
 * bits through onChangeSituation. executeBindings takes and clears the bits. It hides the
 * container when connected, shows it otherwise, and updates the label only when the text bit or a
 * full invalidate is set.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import nl.fd.ui.misc.ConnectivitySituation;

public class ConnectivityBannerBinding extends ConnectivityItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootContainer;

  // Bits of pending changes to the bound variables.
  private long mDirtyFlags = -1L;

  static {
    // There are no includes and no ID-mapped views; the three slots are the root, the container
    // and the label.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ConnectivityBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private ConnectivityBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull Object[] objects) {
    // One observed local field: the situation at field 0.
    super(bindingComponent, view, 1
        , (LinearLayout) objects[1]
        , (TextView) objects[2]
        );
    this.rootContainer = (ConstraintLayout) objects[0];
    this.rootContainer.setTag(null);
    this.container.setTag(null);
    this.label.setTag(null);
    this.setRootTag(view);
    invalidateAll();
  }

  @Override
  public void setSituation(ConnectivitySituation situation) {
    // Registering on field 0 routes the situation's property callbacks to onFieldChange.
    updateRegistration(0, situation);
    this.situation = situation;
    synchronized (this) {
      // Bit map: 0x1 situation replaced, 0x2 text, 0x4 situation property 11 changed, 0x8 full
      // invalidate.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setText(Spanned text) {
    this.text = text;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }

  /**
   * Returns whether there are changes left to apply.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Marks everything as changed.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x8 alone falls in both masks, 0xd and 0xa, so a single full pass updates both
        // visibility and text.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * Handles a change of an observed field; returns true if it was handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int id) {
    switch (localFieldId) {
      case 0 :
        return onChangeSituation((ConnectivitySituation) variable, id);
    }
    return false;
  }
  /**
   * Id 0 (whole object) and id 11 set different bits, but both bits are inside the 0xd mask, so
   * either one recomputes visibility. Other ids return false and schedule nothing.
   */
  private boolean onChangeSituation(ConnectivitySituation Situation, int id) {
    switch (id) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      // property of the situation that drives the banner's visibility
      case 11: {
            synchronized(this) {
                  mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }

  /**
   * Main procedure to bind values to the view
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean frameworkPropertySituationGetIsConnected = false;
    int containerVisibility = 0;

    synchronized(this) {
      // capture the dirtyFlags for use in this main context
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Spanned frameworkPropertyText = text;
    ConnectivitySituation frameworkPropertySituation = situation;
    // 0xd is 0x1 | 0x4 | 0x8. A null situation leaves isConnected false, so the banner shows as
    // VISIBLE; a situation reporting connected gives GONE.
    if ((dirtyFlags & 0xdL) != 0) {
      if (frameworkPropertySituation != null) {
        // read situation.isConnected
        frameworkPropertySituationGetIsConnected = frameworkPropertySituation.isConnected();
      }
      if ((dirtyFlags & 0xdL) != 0) {
        if (frameworkPropertySituationGetIsConnected) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      containerVisibility = (frameworkPropertySituationGetIsConnected) ? View.GONE : View.VISIBLE;
    }

    if ((dirtyFlags & 0xdL) != 0) {
      this.container.setVisibility(containerVisibility);
    }
    // 0xa is the text bit 0x2 or the full invalidate 0x8; a situation change alone leaves the
    // label untouched.
    if ((dirtyFlags & 0xaL) != 0) {
      // view model update
      TextViewBindingAdapter.setText(this.label, frameworkPropertyText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts only BR ids 12 (situation) and 66 (text); any other id returns false with nothing
    // set.
    boolean variableSet = true;
    if (12 == variableId) {
      setSituation((ConnectivitySituation) variable);
    }
    else if (66 == variableId) {
      setText((Spanned) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
