/*
 * Binds the interest overview fragment layout: a root constraint container holding an included
 * error layout, a swipe-refresh wrapper and a recycler view. It keeps one ActionItem and forwards
 * it to the included error binding, which renders it; this binding updates no views itself. In
 * mDirtyFlags, bit 1 means the included binding changed, 2 a new view model and 4 a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.fdmg.fd.R;
import app.support.ActionItem;

public class InterestOverviewBinding extends BaseFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to the full-refresh bit.
     */
    private long mDirtyFlags = -1;

    public InterestOverviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root container, 1 the included error binding, 2 swipe refresh and 3
        // the recycler, as the static tables below lay out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InterestOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ErrorLayoutBinding) bindings[1],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2]);
        // Registers the error binding as contained, so its rebind requests are routed through this
        // parent.
        this.setContainedBinding(this.overviewBinding);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        // A full refresh cascades into the included binding so both rebind together.
        this.overviewBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if either this binding or the included one has work, since executeBindings runs
        // both.
        return this.overviewBinding.hasPendingBindings();
    }

    @Override
    public void setViewModel(@Nullable ActionItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // 15 is the id that setVariable routes to setViewModel.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onErrorChanged((ErrorLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onErrorChanged(ErrorLayoutBinding error, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field id 0 of the included binding counts, raising bit 1; bit 1 alone
                    // skips the view-model push, but the pass still runs the included binding.
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ActionItem _viewModel = this.mViewModel;

        // Mask 6 covers a new view model (2) or a full refresh (4); for example, flags 4 after
        // invalidateAll push the current item, even null, into the error binding.
        if ((dirtyFlags & 6L) != 0L) {
            this.overviewBinding.setViewModel(_viewModel);
        }

        // Runs the included binding's pending work on every pass, whether or not this binding's
        // own bits were set.
        ViewDataBinding.executeBindingsOn(this.overviewBinding);
    }

    static {
        // Include table for four slots: the view in slot 0 hosts the error_layout include, which
        // is bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"error_layout"}, new int[]{1}, new int[]{R.layout.error_layout});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions get fixed slots, so the constructor can cast them
        // by index.
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.interest_overview_recycler_view, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((ActionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
