/*
 * Binds an article screen layout that declares no variables, so it only maps views and never
 * pushes data into them. The public constructor has mapBindings fill a four-slot array, with the
 * root at index 0 and the three ids in viewIds at indices 1 to 3. It then hands those views to the
 * superclass, clears the root tag and runs invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import nl.fd.ui.view.ArticleNavBarView;
import nl.fdmg.fd.R;

public class ArticleActivityBinding extends ArticleFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports work until the first
     * executeBindings pass clears it.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.navigation_layout, 1);
        viewIds.put(R.id.article_layout, 2);
        viewIds.put(R.id.mini_player_fragment_container, 3);
    }

    public ArticleActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts,
                viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and it marks a full rebind.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view here depends on data, so a pass only has to clear the pending flags.
            dirtyFlags = 0L;
        }
    }

    private ArticleActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
                                   @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[2]
                , (FragmentContainerView) bindings[3]
                , (ArticleNavBarView) bindings[1]
        );
        // The tag used to find this view during mapping is no longer needed once mapBindings has
        // run.
        this.contentLayout.setTag(null);
        setRootTag(view);
        // Queues the first pass, so a fresh binding reports pending work until it has executed
        // once.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected and the caller sees false.
        return false;
    }
}
