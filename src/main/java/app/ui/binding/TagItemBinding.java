/*
 * Concrete holder for a tag row that reuses the fields of MyNewsInterestBinding: the alert button
 * fills closeButton, the follow-button text fills title, the row root fills container and the tag
 * name fills subtitle. It declares no variables or observables, so its dirty flag only records
 * that the first binding pass is pending. invalidateAll sets 0x1 and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public class TagItemBinding extends MyNewsInterestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The three child views come only from this id table, in slots 1 to 3; slot 0 is the root.
    sViewsWithIds.put(R.id.tagFollowButton, 1);
    sViewsWithIds.put(R.id.alertButton, 2);
    sViewsWithIds.put(R.id.tagName, 3);
  }

  private long mDirtyFlags = -1L;

  public TagItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers from the id table, not the parameter order, so changing
    // the table changes which view each superclass field holds.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No views are written; clearing the flag is the whole pass, after which hasPendingBindings
    // returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is rejected, so nothing can be set through setVariable.
    return false;
  }
}
