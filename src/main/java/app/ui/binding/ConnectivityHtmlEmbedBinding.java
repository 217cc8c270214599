/*
 * Binds HTML text and a connectivity situation onto an included offline message layout that sits
 * inside a root LinearLayout. The connectivity object is observed, so its own change events set a
 * dirty bit just as its setter does. executeBindings forwards the changed values to the included
 * binding and then runs that binding's own pass. invalidateAll and hasPendingBindings also reach
 * into the included binding, so parent and child refresh together.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public class ConnectivityHtmlEmbedBinding extends HtmlEmbedBinding {

  private static final IncludedLayouts includes = new IncludedLayouts(2);

  private static final SparseIntArray viewIdMap = null;

  static {
    // Declares that the root in slot 0 includes offline_message_layout, whose binding is placed in
    // slot 1 of the mapped array.
    includes.setIncludes(0, new String[] {"offline_message_layout"}, new int[] {1}, new int[] {R.layout.offline_message_layout});
  }

  private final LinearLayout rootLayout;

  /**
   * Bits: 0x1 included layout changed, 0x2 connectivity, 0x4 HTML text, 0x8 full refresh.
   */
  private long mDirtyFlags = -1;

  public ConnectivityHtmlEmbedBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  private ConnectivityHtmlEmbedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves observer slot 0 for the included layout and slot 1 for
    // connectivity, matching onFieldChange.
    super(bindingComponent, root, 2, (ConnectivityItemBinding)bindings[1]);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.offlineMessageLayout);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    // Also invalidates the child, so a full refresh reaches the offline message views too.
    offlineMessageLayout.invalidateAll();

    requestRebind();
  }

  private boolean onConnectivityChanged(ConnectivitySituation Connectivity, int fieldId) {
    // Reacts only to field id 0, marking bit 0x2 and returning true so that a rebind follows. Any
    // other id is ignored.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onOfflineMessageChanged(ConnectivityItemBinding offlineMessageLayout,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, even when this binding's own bits are
    // clear.
    if (offlineMessageLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // Slot 0 is the included binding and slot 1 is the connectivity object registered by
    // setConnectivity. Any other slot returns false.
    if (localFieldId == 0) {
      return onOfflineMessageChanged((ConnectivityItemBinding) variable, variableId);
    } else if (localFieldId == 1) {
      return onConnectivityChanged((ConnectivitySituation) variable, variableId);
    } 
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Spanned htmlTextLocal = this.htmlText;
    ConnectivitySituation connectivity = this.connectivity;
    // Mask 0xc matches text or full refresh, and 0xa matches connectivity or full refresh. For
    // example, a connectivity event sets 0x2, so only setSituation runs.
    if ((dirtyFlags & 0xcL) != 0) {
      this.offlineMessageLayout.setText(htmlTextLocal);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.offlineMessageLayout.setSituation(connectivity);
    }
    // Runs the child's pending bindings on every pass, including a pass where only bit 0x1 was
    // set, a bit that none of the masks above test.
    executeBindingsOn(offlineMessageLayout);
  }

  @Override
  public void setConnectivity(ConnectivitySituation connectivity) {
    // Moves the observer in slot 1 to the new object before storing it, so events from the
    // previous object stop reaching onConnectivityChanged.
    updateRegistration(1, connectivity);
    this.connectivity = connectivity;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setHtmlText(Spanned htmlText) {
    this.htmlText = htmlText;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts ids 12 and 44. Any other id returns false and changes nothing.
    boolean variableSet = true;
    if (12 == variableId) {
      setConnectivity((ConnectivitySituation) variable);
    }
    else if (44 == variableId) {
      setHtmlText((Spanned) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
