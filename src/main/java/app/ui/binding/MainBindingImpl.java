/*
 * Maps four view slots for the layout behind MainBinding and binds no variables. Its only dirty
 * bit, 0x1, is set by invalidateAll and cleared by executeBindings without touching any view, so
 * the binding just keeps the pending state the library queries; setVariable rejects every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import nl.fd.ui.view.ArticleNavBarView;
import nl.fdmg.fd.R;

public class MainBindingImpl extends MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are found by id; mapBindings is asked for four slots in total, and the
        // constructor also reads slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.mini_player_fragment_container, 3);
    }

    /**
     * All bits set until invalidateAll in the constructor narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public MainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts in the private constructor throw ClassCastException if a slot holds a view of
        // another type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FragmentContainerView) bindings[3]
            , (ArticleNavBarView) bindings[1]
            , (ViewPager2) bindings[2]
            );
        // Only the view passed as navigationLayout has its tag cleared before setRootTag links the
        // root to this binding.
        this.navigationLayout.setTag(null);

        setRootTag(root);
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
                // A single full-refresh bit; there are no per-variable bits to merge.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only invalidateAll can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, applying bindings is just clearing the pending bit
            // so hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false because this layout declares no variables.
        return false;
    }
}
