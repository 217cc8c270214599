/*
 * Binds the root LinearLayout of item_bulletlist and its four included bullet rows, each wrapped
 * in its own BulletItemBinding. The layout has no variables or expressions, so the dirty flags
 * only track whether a pass is pending. The constructor's invalidateAll raises one, and
 * executeBindings simply clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBulletlistItemBinding extends ItemBulletlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final BulletItemBinding mboundView1;
    @NonNull
    private final BulletItemBinding mboundView2;
    @NonNull
    private final BulletItemBinding mboundView3;
    @NonNull
    private final BulletItemBinding mboundView4;

    public ItemBulletlistItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 holds the root and indexes 1 to 4 hold the included row views;
        // nothing is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ItemBulletlistItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // An included row is bound only if mapBindings found its view; otherwise the field is
        // null.
        this.mboundView1 = (bindings[1] != null) ? BulletItemBinding.bind((View) bindings[1]) : null;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (bindings[2] != null) ? BulletItemBinding.bind((View) bindings[2]) : null;
        this.mboundView3 = (bindings[3] != null) ? BulletItemBinding.bind((View) bindings[3]) : null;
        this.mboundView4 = (bindings[4] != null) ? BulletItemBinding.bind((View) bindings[4]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to make hasPendingBindings report true until the next
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Taking and clearing the flags under the lock is all this pass does; the included row
        // bindings are not asked to rebind here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
