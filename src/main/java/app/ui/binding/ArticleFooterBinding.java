/*
 * Binds a connectivity state, a label and a description into an article footer whose root is a
 * LinearLayout and which includes an offline-message layout wrapped in its own
 * ConnectivityItemBinding. Setters store a value, set one bit in dirtyFlags and request a rebind.
 * Changes reported by the connectivity object or by the included binding arrive through
 * onFieldChange and set their own bits. executeBindings takes and clears the bits under the lock,
 * then updates only the views whose masks match. It passes the description and situation down to
 * the included binding and flushes that binding in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;

public class ArticleFooterBinding extends ReadMoreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  static {
    sIncludes.setIncludes(0, new String[] {"offline_message_layout"}, new int[] {3}, new int[] {nl.fdmg.fd.R.layout.offline_message_layout});
  }
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(nl.fdmg.fd.R.id.footer_viewport, 4);
    sViewsWithIds.put(nl.fdmg.fd.R.id.iv_divider, 5);
    sViewsWithIds.put(nl.fdmg.fd.R.id.read_more_items_layout, 6);
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * The bits are 0x1 for an included binding change, 0x2 for a new connectivity object, 0x8 for
   * the label, 0x10 for the description, 0x20 for a change to connectivity field 11 and 0x40 for a
   * full rebind. The starting value -1 marks everything dirty until the constructor's
   * invalidateAll replaces it with 0x40.
   */
  private long dirtyFlags = -1L;

  public ArticleFooterBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ArticleFooterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 2: field 0 watches the included binding and field 1 watches the
    // connectivity object, matching the two cases in onFieldChange.
    super(bindingComponent, root, 2
        , (View) bindings[4]
        , (ImageView) bindings[5]
        , (ConnectivityItemBinding) bindings[3]
        , (LinearLayout) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    // Registers the included binding as a child so that its own pending work is tied to this
    // binding.
    setContainedBinding(this.basicTeaserBinding);
    this.layoutRoot.setTag(null);
    this.introText.setTag(null);
    setRootTag(root);
    // Starts with all expressions pending, so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (this.basicTeaserBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR: 0x40 alone selects every block in executeBindings
        // because each mask there contains it.
        dirtyFlags = 0x40L;
    }
    // The included binding is invalidated too, so a full rebind reaches its views as well.
    this.basicTeaserBinding.invalidateAll();
    requestRebind();
  }

  private boolean onChangeBasicTeaserBinding(ConnectivityItemBinding BasicTeaserBinding,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeConnectivitySituation(ConnectivitySituation ConnectivitySituation,
      int fieldId) {
    // Field id 0 means the whole object reported a change, and id 11 is the one property that
    // feeds visibility here. Any other id returns false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBasicTeaserBinding((ConnectivityItemBinding) variable, fieldId);
      case 1 :
        return onChangeConnectivitySituation((ConnectivitySituation) variable, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so setters that run during the rest of this
    // pass mark work for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    nl.fd.ui.misc.ConnectivitySituation connectivitySituation = this.connectivitySituation;
    java.lang.String label = this.label;
    android.text.Spanned description = this.description;
    int layoutRootVisibility = 0;

    // Mask 0x62 covers a full rebind, a new connectivity object or a change to its field 11. A
    // null object counts as disconnected, so layoutRoot becomes GONE.
    if ((dirtyFlags & 0x62L) != 0) {
        boolean connected = false;
        if (connectivitySituation != null) {
            // read connectivitySituation.connected
            connected = connectivitySituation.isConnected();
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (connected) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        layoutRootVisibility = connected ? View.VISIBLE : View.GONE;
    }
    // Example: after only setLabel, dirtyFlags is 0x8. Since 0x8 & 0x62, 0x8 & 0x50 and 0x8 & 0x42
    // are all 0, only the 0x48 block runs and only introText changes.
    if ((dirtyFlags & 0x50L) != 0) {
        this.basicTeaserBinding.setText(description);
    }
    if ((dirtyFlags & 0x42L) != 0) {
        this.basicTeaserBinding.setSituation(connectivitySituation);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        this.layoutRoot.setVisibility(layoutRootVisibility);
    }
    if ((dirtyFlags & 0x48L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introText, label);
    }
    // Font scaling runs only on a full invalidation (0x40), not when the label changes.
    if ((dirtyFlags & 0x40L) != 0) {
        nl.fd.data.entity.article.FontScaling.applyFontScale(this.introText, true);
    }
    // Flushes the included binding's pending work in the same pass, after the setters above have
    // updated it.
    ViewDataBinding.executeBindingsOn(this.basicTeaserBinding);
  }

  @Override
  public void setConnectivitySituation(@Nullable nl.fd.ui.misc.ConnectivitySituation ConnectivitySituation) {
    // Registering slot 1 moves the change listener from the previous object to the new one, or
    // removes it on null, and feeds onChangeConnectivitySituation.
    updateRegistration(1, ConnectivitySituation);
    this.connectivitySituation = ConnectivitySituation;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setDescription(@Nullable android.text.Spanned description) {
    this.description = description;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  @Override
  public void setPageTheme(@Nullable nl.fd.ui.pagetheme.PageTheme PageTheme) {
    this.mPageTheme = PageTheme;
  }
  @Override
  public void setLabel(@Nullable java.lang.String label) {
    this.label = label;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  /**
   * Dispatches by the same ids that the setters notify with (12, 44, 67); unknown ids return false
   * and change nothing. The page theme has no id here, so it can only be set through its setter.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (12 == variableId) {
      setConnectivitySituation((nl.fd.ui.misc.ConnectivitySituation) variable);
    }
    else if (44 == variableId) {
      setDescription((android.text.Spanned) variable);
    }
    else if (67 == variableId) {
      setLabel((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
