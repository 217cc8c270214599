/*
 * Binds an interests screen whose only data-driven work is attaching a click listener to
 * subtitleView. mapBindings fills seven slots: the root at 0, subtitleView at 1 as the one child
 * not listed in viewIds, and the five listed views at 2 to 6. All six children go to the
 * superclass. Bit 1 marks the listener and bit 2 a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.fdmg.fd.R;

public class MyInterestsBinding extends CardMyInterestsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.my_interests_layout, 2);
        viewIds.put(R.id.new_interest, 3);
        viewIds.put(R.id.tagAddButton, 4);
        viewIds.put(R.id.interests_list, 5);
        viewIds.put(R.id.alert_settings_button, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout2;
    /**
     * -1 keeps the binding pending until its first pass.
     */
    private long dirtyFlags = -1L;

    public MyInterestsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIds));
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
            // Bit 2 is inside mask 3, so a full rebind also reapplies the listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No object is observed, so field changes never queue a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps any bit set by a concurrent setter for the next pass.
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // Mask 3 is 2 | 1, so the listener is applied after setClickListener or invalidateAll. A
        // null listener is applied as it is, which removes any earlier one.
        long dirtyFlagsEqualsClickListener = dirtyFlags & 3L;
        if (dirtyFlagsEqualsClickListener != 0) {
            this.subtitleView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 70 is the same id that setVariable accepts.
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    private MyInterestsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
                               @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (AutoCompleteTextView) bindings[3]
                , (TextView) bindings[6]
        );
        this.subtitleView.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(view);
        // Queues the first pass, which applies whatever listener is stored, even null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 70 is accepted, and every other id returns false.
        if (70 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
