/*
 * Concrete binding for the federated login layout: it maps six id-tagged views into its
 * superclass's fields and binds no data. invalidateAll and executeBindings only set and clear one
 * dirty bit, so a rebind does no view work, and setVariable rejects every variable id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

@SuppressWarnings("unused")
public class FederatedLoginBinding extends FederatedAccessReminderBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indexes cast in the constructor: slot 1 becomes the container,
    // slot 6 the close button, and slot 0 is the root.
    sViewsWithIds.put(R.id.ac_login_container, 1);
    sViewsWithIds.put(R.id.login_icon, 2);
    sViewsWithIds.put(R.id.federated_access_reminder_title, 3);
    sViewsWithIds.put(R.id.federated_access_reminder_intro, 4);
    sViewsWithIds.put(R.id.login_button, 5);
    sViewsWithIds.put(R.id.close_button, 6);
  }
  
  /**
   * Starts with every bit set, so pending work is reported until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  public FederatedLoginBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private FederatedLoginBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow the superclass constructor, not slot order: close button (6) comes before
    // intro (4) and title (3).
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.container.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, so hasPendingBindings stays true until executeBindings clears it.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
    }
  }
  
  @Override
  protected void executeBindings() {
    // No bound expressions exist, so clearing the flags is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables, so every id is reported as not set.
    return false;
  }
}
