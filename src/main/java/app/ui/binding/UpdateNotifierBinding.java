/*
 * Drives a clickable notice row from one observed ItemCounter view model. The model's message
 * fills the TextView, its hasCount result shows or hides the row with animation, and its click
 * listener is attached to the row. setViewModel registers the model in slot 0, so later property
 * changes arrive through onFieldChange as bit 0x2 (property 80) or 0x4 (property 35) without any
 * setter call. executeBindings then reads only the parts of the model whose bits changed.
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

import app.support.AnimatedVisibilityHelper;
import app.support.BindingAdapters;
import app.support.ItemCounter;

public class UpdateNotifierBinding extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public UpdateNotifierBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UpdateNotifierBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // One local field, slot 0, for the observed view model. No views are passed to the
        // superclass.
        super(bindingComponent, root, 1
                
                );

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the dummy bit and is part of every mask. The test tag is guarded by this bit
            // alone, so it is set only on a full invalidation.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotice((ItemCounter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotice(ItemCounter notice, int fieldId) {
        // fieldId 0 means the whole model changed. It sets the same bit as setViewModel, so every
        // part is re-read.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemCounter viewModel = mViewModel;
        View.OnClickListener clickListener = null;
        boolean hasCount;
        String message;

        // The masks are 0xb for hasCount (model, property 80 or dummy), 0xd for message (model,
        // property 35 or dummy) and 0x9 for the click listener (model or dummy). Example: a
        // property 80 change sets 0x2, so hasCount is re-read and visibility re-animated, while
        // 0x2 & 0xd is 0 and the message is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            // read Notice.hasCount
            hasCount = (dirtyFlags & 0xbL) != 0 && viewModel != null ? viewModel.hasCount() : false;
            // read Notice.message
            message = (dirtyFlags & 0xdL) != 0 && viewModel != null ? viewModel.getMessage() : null;
            if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                // read Notice.clickListener
                clickListener = viewModel.getClickListener();
            }
        } else {
            message = null;
            hasCount = false;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setTestTag(mboundView0, "update_notifier");
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Without a model, or when the model returns none, the listener is set to null,
            // replacing any earlier one.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            AnimatedVisibilityHelper.setAnimatedVisibility(mboundView0, hasCount, 0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(mboundView1, message);
        }
    }

    @Override
    public void setViewModel(@Nullable ItemCounter viewModel) {
        // Registering slot 0 before storing the field makes the new model's property changes reach
        // onChangeNotice. It replaces whatever was registered in that slot before.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel property 80
        flag 2 (0x4L): viewModel property 35
        flag 3 (0x8L): dummy
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 81 is accepted, and it is the same id that setViewModel notifies with. Any other
        // id returns false.
        if (81 == variableId) {
            setViewModel((ItemCounter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
