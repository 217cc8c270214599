/*
 * Binds the upsell type and a clickable flag onto the upsell texts. Each setter stores a value,
 * sets a dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock
 * and updates only the views tied to the bits that were set. Bit 0x4, set by invalidateAll,
 * refreshes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.fragment.UpsellFragment;
import nl.fdmg.fd.R;
import support.UpsellImpl;

public class UpsellImplBinding extends UpsellBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewIdMap;
  private final ScrollView scrollViewport;
  /**
   * Bits: 0x1 upsell type, 0x2 clickable, 0x4 full refresh. Every bit is set until the
   * constructor's invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    // The viewport and the icon are found by ID into slots 4 and 5. Slots 0 to 3 hold the scroll
    // root, the title, the intro and the customer service text.
    viewIdMap.put(R.id.upsell_viewport, 4);
    viewIdMap.put(R.id.upsell_icon, 5);
  }

  public UpsellImplBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  private UpsellImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The viewport argument is slot 4 typed as a plain View. The ScrollView root in slot 0 is kept
    // separately below.
    super(bindingComponent, root, 0, (TextView)bindings[3], (ImageView)bindings[5], (TextView)bindings[2], (TextView)bindings[1], (View)bindings[4]);
    this.customerServiceText.setTag(null);
    this.scrollViewport = (ScrollView)bindings[0];
    this.scrollViewport.setTag(null);
    this.introText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. 0x4 alone satisfies masks 0x5, 0x6 and 0x4, so every view is
      // rewritten.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing inside the lock means a setter that runs during this pass sets a bit that the
      // next pass will see.
      this.dirtyFlags = 0;
    }
    UpsellFragment.UpsellType upsellType = this.upsellType;
    boolean clickable = this.clickable;
    int upsellTypeR_stringUpsellTitle29 = 0;
    int clickableR_stringCustomerServiceTextClickableR_stringCustomerServiceText30 = 0;

    // Mask 0x5 matches a type change or a full refresh, and the title resource comes from the
    // type's getTitle.
    if ((dirtyFlags & 0x5L) != 0 && upsellType != null) {
      upsellTypeR_stringUpsellTitle29 = upsellType.getTitle();
    }

    if ((dirtyFlags & 0x6L) != 0) {
      if((dirtyFlags & 0x6L) != 0) {
        if(clickable) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }

      // A true clickable flag picks customer_service_text_clickable, otherwise
      // customer_service_text. For example, setClickable(true) sets 0x2, which matches 0x6 but not
      // 0x5 or 0x4, so only the customer service text is rewritten.
      clickableR_stringCustomerServiceTextClickableR_stringCustomerServiceText30 = clickable ? R.string.customer_service_text_clickable : R.string.customer_service_text;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      UpsellImpl.setTextRes(this.customerServiceText, clickableR_stringCustomerServiceTextClickableR_stringCustomerServiceText30);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The intro text never changes, so it is set only on a full refresh.
      UpsellImpl.setTextRes(this.introText, R.string.upsell_intro);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.titleText.setText(upsellTypeR_stringUpsellTitle29);
    }
  }
  @Override
  public void setClickable(boolean Clickable) {
    // Stores the value, marks bit 0x2, notifies id 49, and then requests a rebind.
    this.clickable = Clickable;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  @Override
  public void setUpsellType(UpsellFragment.UpsellType UpsellType) {
    // Stores the value, marks bit 0x1, notifies id 82, and then requests a rebind.
    this.upsellType = UpsellType;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts ids 49 and 82, and unknown ids return false. A null value for id 49 throws
    // NullPointerException when it is unboxed.
    boolean variableSet = true;
    if (49 == variableId) {
      setClickable((boolean) variable);
    }
    else if (82 == variableId) {
      setUpsellType((UpsellFragment.UpsellType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
