/*
 * Data binding for a linear layout with one text view. setText stores the string, sets bit 1 and
 * requests a rebind. executeBindings later clears the flags under the lock and passes the text to
 * BindingAdapters.setText only when bit 1 or the full-rebind bit 2 was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.BindingAdapters;

public class ItemTextBinding extends CardInfoTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Combined all dirty flags from the views and all its variables.
    // state flow for controlling the dirtiness of the data bound views
    private long dirtyFlags = -1L;

    public ItemTextBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemTextBinding(DataBindingComponent bindings, View root, Object[] data) {
        // mapBindings yields two views, with the layout in slot 0 and the text view in slot 1;
        // there are 0 observed fields, so onFieldChange has nothing to handle and returns false.
        super(bindings, root, 0, (LinearLayout)data[0], (TextView)data[1]);
        this.infoLayout.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, which drops a pending text bit; this
            // is harmless because bit 2 already forces the text to be rebound.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object variable, int operation) {
        return false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        String textValue = this.text;
        // Mask 3 covers both bits, e.g. flags 1 after setText or 2 after invalidateAll.
        if ((localFlags&  3) != 0) {
            BindingAdapters.setText(this.infoText, textValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 66 matches the id that setText notifies.
        if (66 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
