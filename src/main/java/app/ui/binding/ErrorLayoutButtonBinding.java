/*
 * Renders an error row driven by an ActionItem. The row's layout shows only when an item is set,
 * the title gets the item's click handler and the subtitle shows its button label. The title's
 * visibility follows the item's connectivity state. Setters and observed-field callbacks only OR
 * bits into mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and touches only the views whose bits are set. Bit 1 is the connectivity object,
 * 2 the view model, 4 its property 11 and 8 a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.fd.ui.misc.ConnectivitySituation;
import app.support.AnimatedVisibilityHelper;
import app.support.BindingAdapters;
import app.support.ActionItem;

public class ErrorLayoutButtonBinding extends ErrorLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ErrorLayoutButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and fills a three-slot array: slot 0 is the root linear
        // layout and slots 1 and 2 the two text views; no includes or id map are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ErrorLayoutButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (LinearLayout) bindings[0],
                (TextView) bindings[1]);
        // Clears the placeholder tags left on these views after mapping; a full refresh then sets
        // its own tags on title and layout.
        this.title.setTag(null);
        this.layout.setTag(null);
        this.subtitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone means a full refresh, and it selects every
            // update because 8 lies in both mask 15 and mask 10.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial all-ones value, counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setViewModel(@Nullable ActionItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // Id 15 is the same variable id that setVariable routes to setViewModel.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the slot under which executeBindings registers the item's
                // ConnectivitySituation.
                return this.onConnectivityChanged((ConnectivitySituation) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onConnectivityChanged(ConnectivitySituation connectivitySituation, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Field id 0 signals that the whole object changed; it is recorded as bit 1,
                    // and returning true triggers a rebind.
                    this.mDirtyFlags |= 1L;
                }

                return true;
            case 11:
                synchronized (this) {
                    // Property 11 of the connectivity object maps to bit 4; any other property id
                    // returns false and causes no rebind.
                    this.mDirtyFlags |= 4L;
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
            // Snapshot and reset happen in one locked step, so flags raised during the binding
            // pass are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ActionItem viewModel = this.mViewModel;
        int viewModelVisibility = View.GONE;
        boolean isConnected = false;
        View.OnClickListener viewModelOnButtonClick = null;
        String viewModelButtonLabel = null;
        // Mask 15 covers every trigger, because the item and connectivity values are needed by the
        // visibility update at the end.
        if ((dirtyFlags & 15L) != 0L) {
            // Mask 10 (view model or full refresh) gates the item-derived values: a null item
            // leaves the listener and label null and the layout GONE.
            if ((dirtyFlags & 10L) != 0L) {
                if (viewModel != null) {
                    viewModelOnButtonClick = viewModel.getOnButtonClick();
                    viewModelButtonLabel = viewModel.getButtonLabel();
                }

                boolean viewModelNotNull = false;
                if (viewModel != null) {
                    viewModelNotNull = true;
                }

                long updatedFlags = dirtyFlags;

                if ((dirtyFlags & 10L) != 0L) {
                    if (viewModelNotNull) {
                        updatedFlags = dirtyFlags | 32L;
                    } else {
                        updatedFlags = dirtyFlags | 16L;
                    }
                }

                viewModelVisibility = viewModelNotNull ? View.VISIBLE : View.GONE;
                dirtyFlags = updatedFlags;
            }

            ConnectivitySituation viewModelConnectivitySituation = null;
            if (viewModel != null) {
                viewModelConnectivitySituation = viewModel.getConnectivitySituation();
            }

            // Re-registers local field 0 on each pass, so a new item's connectivity object is
            // observed and a null one clears the observation.
            this.updateRegistration(0, viewModelConnectivitySituation);
            if (viewModelConnectivitySituation != null) {
                isConnected = viewModelConnectivitySituation.isConnected();
            }
        }

        // Only a full refresh writes these fixed tags, since nothing else changes them.
        if ((8L & dirtyFlags) != 0L) {
            BindingAdapters.setViewTag(this.title, "error_button");
            BindingAdapters.setViewTag(this.layout, "error_layout");
        }

        // Example: setViewModel(null) sets bit 2, and 2 & 10 is nonzero, so title loses its
        // listener, the layout becomes GONE and the subtitle text is cleared.
        if ((10L & dirtyFlags) != 0L) {
            this.title.setOnClickListener(viewModelOnButtonClick);
            this.layout.setVisibility(viewModelVisibility);
            TextViewBindingAdapter.setText(this.subtitle, viewModelButtonLabel);
        }

        if ((dirtyFlags & 15L) != 0L) {
            // With no item or no connectivity object, isConnected stays false, so the title is
            // passed false.
            AnimatedVisibilityHelper.setAnimatedVisibility(this.title, isConnected, 0);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 15, telling the caller the variable was not taken.
        if (15 == variableId) {
            setViewModel((ActionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
