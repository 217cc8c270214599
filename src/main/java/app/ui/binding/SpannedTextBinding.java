/*
 * Binds an item made of a root LinearLayout, a FrameLayout held in the superclass field frame, and
 * an included offline-message layout, using two variables: connectivity and text. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings takes and clears the
 * bits under a lock and shows frame only when connected. It also forwards text and connectivity to
 * the contained binding in dataBindingComponent and then executes that binding.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public class SpannedTextBinding extends ItemTweetBinding
{
    /**
     * Three slots: the constructor reads slot 0 as the root, slot 1 as frame and slot 2 as the
     * included binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewsWithIds;

    static {
        // The offline message layout is included at binding index 2.
        includes.setIncludes(0, new String[] {"offline_message_layout"},
                new int[] {2}, new int[] {R.layout.offline_message_layout});
        viewsWithIds = null;
    }

    /**
     * Pending-change bits: 0x1 is the included layout, 0x2 the connectivity object, 0x4 text, 0x8
     * connectivity field 11 and 0x10 a full refresh. It starts with every bit set, so a pass is
     * pending even before the constructor sets it to 0x10.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SpannedTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SpannedTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the superclass as the included binding and slot 1 as frame. frame is read
        // back through the superclass field only after super has stored it.
        super(bindingComponent, root, 2
                , (ConnectivityItemBinding) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(dataBindingComponent);
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings (0x1a, 0x12 and 0x14), so the next
            // pass reapplies every value; the contained binding is invalidated too.
            dirtyFlags = 16L;
        }
        dataBindingComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the contained binding also counts as pending here.
        if (dataBindingComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // localFieldId 1 is the connectivity object registered by setConnectivity and 0 is the
        // included layout; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onOfflineLayoutChanged((ConnectivityItemBinding) object, fieldId);
            case 1 :
                return onSituationChanged((ConnectivitySituation) object, fieldId);
        }
        return false;
    }
    private boolean onOfflineLayoutChanged(ConnectivityItemBinding arbitraryJavaObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole connectivity object as changed (0x2). fieldId 11 sets 0x8, which
     * is tested only by the frame-visibility mask 0x1a. Any other id returns false.
     */
    private boolean onSituationChanged(ConnectivitySituation arbitraryJavaObject, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them under the lock, so changes made during the pass are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.text.Spanned text = this.text;
        int connectivityIsConnectedViewGone = 0;
        nl.fd.ui.misc.ConnectivitySituation connectivity = this.connectivity;
        boolean connectivityIsConnected = false;

        // Mask 0x1a covers the connectivity object, its field 11 and full refresh, and a null
        // connectivity counts as not connected. For example, setConnectivity(null) sets 0x2, so
        // frame is set to View.GONE on the next pass.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (connectivity != null) {
                    connectivityIsConnected = connectivity.isConnected();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(connectivityIsConnected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                connectivityIsConnectedViewGone = ((connectivityIsConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x12 forwards connectivity when it is reassigned or on a full refresh, but not on a
        // field 11 change alone.
        if ((dirtyFlags & 0x12L) != 0) {

            this.dataBindingComponent.setSituation(connectivity);
        }
        // Mask 0x14 passes the text on a text change or a full refresh; this binding's own views
        // do not show it.
        if ((dirtyFlags & 0x14L) != 0) {

            this.dataBindingComponent.setText(text);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.frame.setVisibility(connectivityIsConnectedViewGone);
        }
        // Runs the contained binding's pending work in the same pass, after its inputs have been
        // set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(dataBindingComponent);
    }

    @Override
    public void setConnectivity(ConnectivitySituation connectivity) {
        // Registering under local id 1 makes changes inside the connectivity object reach
        // onSituationChanged.
        updateRegistration(1, connectivity);
        this.connectivity = connectivity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setText(Spanned text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 12 and 44 are accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException at its cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setConnectivity((ConnectivitySituation) variable);
        }
        else if (44 == variableId) {
            setText((Spanned) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
