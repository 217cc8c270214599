/*
 * Pushes followText into the title TextView of the follow dialog layout. setFollowText, called
 * directly or through setVariable, stores the value, marks bit 0x1 dirty and requests a rebind;
 * invalidateAll marks bit 0x2 instead. executeBindings later takes and clears those bits under the
 * object lock and writes the text when either bit is set. Because every change to the dirty bits
 * happens inside synchronized(this), a setter on one thread and a binding pass on another do not
 * lose bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.BindingAdapters;
import nl.fdmg.fd.R;

public class FollowDialogBindingImpl extends FollowDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.follow_dialog_text, 2);
        sViewsWithIds.put(R.id.alerts_on_button, 3);
        sViewsWithIds.put(R.id.alerts_off_button, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2 so the
     * first executeBindings applies the text.
     */
    private long dirtyFlags = -1L;

    public FollowDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array indexed as in sViewsWithIds; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FollowDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags on the bound views after mapping; setRootTag then ties the root view to
        // this binding.
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a set or invalidate has not been applied to the views yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier per-variable bits collapse into the
                // single full-refresh bit, which executeBindings still treats as covering
                // followText.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change notifications never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock: a setter that runs after this
            // point sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String followText = this.mFollowText;
        // 0x3 is 0x1 (followText changed) or 0x2 (full refresh); e.g. after only setFollowText the
        // flags are 0x1, 0x1 & 0x3 is non-zero, so the title is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.titleText, followText);
        }
    }

    @Override
    public void setFollowText(@Nullable java.lang.String FollowText) {
        this.mFollowText = FollowText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 67, the same id setVariable routes to this setter,
        // before requesting the rebind.
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 67 returns false, so callers can tell the variable does not belong to
        // this layout.
        if (67 == variableId) {
            setFollowText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
