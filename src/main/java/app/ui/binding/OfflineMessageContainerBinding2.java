/*
 * Concrete data binding that shows an included offline-message layout and shows or hides a frame
 * layout by connectivity. Setters store situation or text, set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits, applies only the outputs whose mask matches,
 * forwards text and situation to the included ConnectivityItemBinding, and runs that binding at
 * once. The situation is also registered as observed field 1, so its own change notifications set
 * bits without a setter call.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public class OfflineMessageContainerBinding2 extends InfographicBinding {

  /**
   * Three mapped views; view 0 includes offline_message_layout, whose binding fills slot 2.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayoutBinding = new ViewDataBinding.IncludedLayouts(3);

  private static final SparseIntArray sparseIds;
  static {
    includedLayoutBinding.setIncludes(0, new String[]{"offline_message_layout"}, new int[]{2}, new int[]{R.layout.offline_message_layout});
    sparseIds = null;
  }

  /**
   * Bits: 0x1 included binding changed, 0x2 situation replaced, 0x4 text set, 0x8 situation
   * property 11 changed, 0x10 full invalidate.
   */
  private long dirtyFlags = -1L;

  private final LinearLayout containerLayout;

  public OfflineMessageContainerBinding2(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,includedLayoutBinding, sparseIds));
  }

  private OfflineMessageContainerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 2
        , (FrameLayout) bindings[1]
        , (ConnectivityItemBinding) bindings[2]
        );
    this.container.setTag(null);
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    setContainedBinding(this.content);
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
    Spanned text = this.mText;
    ConnectivitySituation situation = this.mSituation;

    int situationIsConnected1VISIBLE0GONE = 0;
    boolean situationIsConnected = false;

    // 0x1a joins situation replaced, situation property changed and full invalidate. Example:
    // setSituation with a situation whose isConnected is false gives flags 0x2; 0x2 & 0x1a is
    // nonzero, so container becomes GONE. A null situation also counts as not connected.
    if ((dirtyFlags & 0x1aL) != 0) {



      if (situation != null) {
        // read situation.isConnected
        situationIsConnected = situation.isConnected();
      }
      if((dirtyFlags & 0x1aL) != 0) {
        if(situationIsConnected) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }


      situationIsConnected1VISIBLE0GONE = ((situationIsConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      this.container.setVisibility(situationIsConnected1VISIBLE0GONE);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      ((ConnectivityItemBinding) this.content).setText(text);
    }
    if ((dirtyFlags & 0x12L) != 0) {

      ((ConnectivityItemBinding) this.content).setSituation(situation);
    }
    // Runs the included binding's pending work within this pass, so its text and situation update
    // in the same rebind.
    ViewDataBinding.executeBindingsOn(this.content);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (content.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x10 is in all three masks, so any other pending bit is
        // covered.
        dirtyFlags = 0x10L;
    }
    content.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    switch (localFieldId) {
        case 0 :
            return onChangeContent((ConnectivityItemBinding) variable, variableId);
        case 1 :
            return onChangeSituation((ConnectivitySituation) variable, variableId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  private boolean onChangeContent(ConnectivityItemBinding ContentItem, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // 0x1 is in none of executeBindings' masks, so a change reported by the included binding
          // only marks this binding as pending.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSituation(ConnectivitySituation Situation, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
      // Situation property 11 gets its own bit, 0x8. Like a full replacement, it refreshes
      // container's visibility, but it is not forwarded to the included binding.
      case 11: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override

  public void setSituation(@Nullable ConnectivitySituation Situation) {
    // Moves the field-1 observer from the old situation to the new one before storing it; null
    // just unregisters.
    updateRegistration(1, Situation);
    this.mSituation = Situation;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override

  public void setText(@Nullable Spanned Text) {
    this.mText = Text;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 12 goes to setSituation and 44 to setText; any other id returns false, and a value of the
    // wrong type throws ClassCastException.
    boolean variableSet = true;
    if (12 == variableId) {
      setSituation((ConnectivitySituation) variable);
    }
    else if (44 == variableId) {
      setText((Spanned) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
