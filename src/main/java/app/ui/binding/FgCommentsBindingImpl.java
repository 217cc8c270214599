/*
 * Holds the views of the comments screen and binds no data: it has no variables, no observed
 * fields, and executeBindings only clears the dirty bits. The ID map places nine views into slots
 * 1 to 9 of a ten-slot array, with slot 0 the root. The constructor passes them to CommentsBinding
 * in the order that class's parameters require.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public class FgCommentsBindingImpl extends CommentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // Each put maps a view ID to its slot in the array that mapBindings fills; the numbers
        // must match the indices the private constructor reads.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.navigation_back, 1);
        sparseViewIds.put(R.id.iv_navigation_back, 2);
        sparseViewIds.put(R.id.comments_count, 3);
        sparseViewIds.put(R.id.swipe_layout, 4);
        sparseViewIds.put(R.id.comments_list, 5);
        sparseViewIds.put(R.id.non_scrolling_bottom, 6);
        sparseViewIds.put(R.id.commentEdit, 7);
        sparseViewIds.put(R.id.commentButton, 8);
        sparseViewIds.put(R.id.disclaimer, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public FgCommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sparseViewIds));
    }
    private FgCommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; each cast throws ClassCastException if the layout's view in that
        // slot has another type.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.constraintlayout.widget.Barrier) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the flags only makes hasPendingBindings
        // return false afterward.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id tells callers that this layout declares no variables.
        return false;
    }
}
