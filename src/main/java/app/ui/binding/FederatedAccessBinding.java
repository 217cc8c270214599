/*
 * Binds a layout that has no data variables. The constructor finds the root and five views by id,
 * hands them to the superclass fields, and schedules one rebind whose only work is to clear the
 * dirty mask. sViewsWithIds tells mapBindings which array slot each view goes into, and the
 * private constructor reads those same slots back, so the map and the casts must stay in step.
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

import nl.fdmg.fd.R;

public class FederatedAccessBinding extends FederatedAccessRenewedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is left for the
        // root, as the ConstraintLayout cast in the private constructor assumes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ac_login_container, 1);
        sViewsWithIds.put(R.id.login_icon, 2);
        sViewsWithIds.put(R.id.federated_access_renewed_title, 3);
        sViewsWithIds.put(R.id.federated_access_renewed_intro, 4);
        sViewsWithIds.put(R.id.close_button, 5);
    }

    public FederatedAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: the root plus the five mapped slots. It must grow whenever a
        // higher slot number is added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FederatedAccessBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The local field count is 0 because nothing is observed. Each cast must match the view at
        // that slot, e.g. slot 5 is the close button TextView and slot 2 the icon ImageView.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                );

        this.root.setTag(null);

        setRootTag(root);
        // Replaces the all-ones start value of the mask with just the dummy bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so this pass only clears the mask. That is what
            // makes hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dummy
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id belongs to this layout, so every call reports that the variable was not
        // set.
        return false;
    }
}
