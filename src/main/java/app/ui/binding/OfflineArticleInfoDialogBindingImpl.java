/*
 * Connects the offline article info dialog layout to its base binding. mapBindings gathers the
 * root and five id-mapped views into a six-slot array; the constructor forwards five of them and
 * keeps the ConstraintLayout root privately. With no variables, the dirty flag only records
 * whether a pass is pending, and executeBindings does no view work.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OfflineArticleInfoDialogBindingImpl extends OfflineArticleInfoDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow the ids; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.fdmg.fd.R.id.offline_article_info_title, 1);
        sViewsWithIds.put(nl.fdmg.fd.R.id.cancel_button_area, 2);
        sViewsWithIds.put(nl.fdmg.fd.R.id.cancel_button, 3);
        sViewsWithIds.put(nl.fdmg.fd.R.id.offline_article_info_text, 4);
        sViewsWithIds.put(nl.fdmg.fd.R.id.close_button, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OfflineArticleInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OfflineArticleInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters set the order: slot 3, the cancel icon, goes first and slot 1, the
        // title, goes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Kept here because the base has no root field; its tag is cleared because mapBindings
        // found it by tag rather than by id.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigned rather than OR-ed, replacing the all-ones start value so that
        // hasPendingBindings reports exactly one pending pass.
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
