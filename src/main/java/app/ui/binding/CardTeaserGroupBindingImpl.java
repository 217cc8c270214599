/*
 * Data-binding implementation that only maps a LinearLayout root and its teaser_list RecyclerView.
 * mapBindings fills a two-slot array, and the constructor passes slot 1 to the superclass and
 * keeps slot 0. There are no variables and no observed fields, so mDirtyFlags is the only state:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import nl.fdmg.fd.R;

/**
 * Binding for a teaser list. It binds no variables, so executeBindings only clears the flag.
 */
public class CardTeaserGroupBindingImpl extends CardTeaserGroupBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slot 1 is the RecyclerView and slot 0 the LinearLayout root, giving an array size of 2.
    viewIdMap.put(R.id.teaser_list, 1);
  }

  private final LinearLayout rootLayout;

  /**
   * Starts as -1, with every bit set, so the binding counts as pending until its first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public CardTeaserGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  private CardTeaserGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView)bindings[1]);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, so the rebind is requested only after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
