/*
 * Binds a dialog layout by mapping four ids to array slots and passing the found text views to its
 * base class, keeping only the root ConstraintLayout here. There are no variables or expressions,
 * so the single dirty bit set by invalidateAll in the constructor just marks a pending pass.
 * executeBindings clears that bit without touching the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public class NotificationsDialogBinding extends NotificationsOffDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 4 come from these ids and the root takes slot 0, which is why mapBindings is
        // asked for five slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.notifications_dialog_title, 1);
        viewsWithIds.put(R.id.notifications_dialog_text, 2);
        viewsWithIds.put(R.id.notifications_config_button, 3);
        viewsWithIds.put(R.id.notifications_cancel_button, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public NotificationsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private NotificationsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views reach the base constructor in reverse slot order: cancel button 4, config
        // button 3, text 2, title 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough for hasPendingBindings to report true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only the flag bookkeeping runs here; nothing is written to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
