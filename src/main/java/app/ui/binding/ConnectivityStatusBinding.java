/*
 * Data binding for a linear layout that includes offline_message_layout as a nested binding. The
 * setters for text and connectivity situation store the value, OR a bit into dirtyFlags, notify
 * listeners and request a rebind. Observed changes on the included layout or on the situation add
 * bits through onFieldChange. executeBindings later takes and clears the flags under the lock,
 * then pushes only the parts whose bits are set into the nested binding and the container.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public class ConnectivityStatusBinding extends ItemVimeoBinding  {

    /**
     * The view at index 0 includes offline_message_layout, whose binding lands in slot 2 of the
     * three-slot array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(
                0,
                new String[] {"offline_message_layout"},
                new int[] {2},
                new int[] {R.layout.offline_message_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    // state flow for controlling the dirtiness of the data bound views
    private long dirtyFlags = -1L;

    public ConnectivityStatusBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }

    private ConnectivityStatusBinding(DataBindingComponent bindings, View root, Object[] data) {
        // Slot 2 is the included layout's binding and slot 1 the frame container; 2 is the number
        // of observed fields, matching ids 0 and 1 in onFieldChange.
        super(bindings, root, 2, (ConnectivityItemBinding)data[2], (FrameLayout)data[1]);
        this.rootLayout = (LinearLayout) data[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one as its parent.
        setContainedBinding(this.playButton);
        this.playerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeOfflineLayout(ConnectivityItemBinding OfflineLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSituation(ConnectivitySituation Situation, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            case 11: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (playButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        playButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        switch (fieldId) {
            case 0 :
                return onChangeOfflineLayout((ConnectivityItemBinding) object, localFieldId);
            case 1 :
                return onChangeSituation((ConnectivitySituation) object, localFieldId);
        }
        return false;
    }

    @Override
    public void setText(Spanned text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setConnectivitySituation(@Nullable ConnectivitySituation connectivitySituation) {
        // Slot 1 starts observing the new situation and stops observing the old one, so later
        // changes to it reach onChangeSituation.
        updateRegistration(1, connectivitySituation);
        this.connectivitySituation = connectivitySituation;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        android.text.Spanned textValue = this.text;
        nl.fd.ui.misc.ConnectivitySituation connectivitySituationValue = this.connectivitySituation;
        boolean isConnected = false;
        // 0x1a covers a full rebind, a replaced situation or a change to its field 11; a null
        // situation counts as not connected.
        if ((localFlags & 0x1aL) != 0) {
            if (connectivitySituationValue != null) {
                // read connectivity.isConnected()
                isConnected = connectivitySituationValue.isConnected();
            }
            if ((localFlags & 0x1aL) != 0) {
                if(isConnected) {
                    localFlags |= 0x40L;
                } else {
                    localFlags |= 0x20L;
                }
            }
        }

        int isDisconnectedVisibilityState = 0;
        if ((localFlags & 0x1aL) != 0) {
            isDisconnectedVisibilityState = ((isConnected) ? (View.VISIBLE) : (View.GONE));
        }

        // Example: after only setText the flags are 0x4, so 0x4 & 0x14 pushes the text, while 0x4
        // & 0x1a is 0 and the container's visibility is left alone.
        if ((localFlags & 0x14L) != 0) {
            this.playButton.setText(textValue);
        }
        if ((localFlags & 0x12L) != 0) {
            this.playButton.setSituation(connectivitySituationValue);
        }
        if ((localFlags & 0x1aL) != 0) {
            this.playerContainer.setVisibility(isDisconnectedVisibilityState);
        }
        // Runs the included binding's own pending bindings after its inputs were set above.
        executeBindingsOn(this.playButton);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 44 and 12 are the same ids that setText and setConnectivitySituation notify; other ids
        // return false, which tells the caller the variable is not part of this layout.
        if (44 == variableId) {
            setText((Spanned) variable);
        }
        else if (12 == variableId) {
            setConnectivitySituation((ConnectivitySituation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
