/*
 * Shows an included offline-message layout inside a frame and passes it the message text and the
 * connectivity situation. The frame is visible only while the situation reports a connection.
 * Setters store a value, OR a bit into mDirtyFlags and request a rebind, and observed changes
 * raise bits the same way. executeBindings clears the flags under the lock and updates only what
 * they cover. Bit 1 is the included binding, 2 the connectivity object, 4 the text, 8 its property
 * 11 and 16 a full refresh.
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

public class OfflineMessageContainerBinding extends BaseOfflineMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * The root linear layout from slot 0, used here only to clear its tag.
     */
    private final LinearLayout offlineContainer;

    public OfflineMessageContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root container, 1 the frame and 2 the included offline-message
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OfflineMessageContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (ConnectivityItemBinding) bindings[2],
                (FrameLayout) bindings[1]);
        // All bits are set until invalidateAll below narrows them to the full-refresh bit.
        this.mDirtyFlags = -1L;
        this.offlineContainer = (LinearLayout) bindings[0];
        this.offlineContainer.setTag(null);
        // Marks the included binding as contained, so its rebind requests are routed through this
        // one.
        this.setContainedBinding(this.includedLayout);
        this.frame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 16 alone selects every update because it is part of masks
            // 20, 18 and 26.
            this.mDirtyFlags = 16L;
        }

        // Refreshes the included layout too, so its state is rebuilt along with this one.
        this.includedLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if either binding has work, since executeBindings always runs the included one.
        return this.includedLayout.hasPendingBindings();
    }

    @Override
    public void setConnectivitySituation(@Nullable ConnectivitySituation connectivitySituation) {
        // Observes the new situation under local field 1 in place of the old one, so its property
        // changes reach onConnectivityChanged.
        this.updateRegistration(1, connectivitySituation);
        this.mConnectivitySituation = connectivitySituation;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // 12 matches the id that setVariable routes to this setter; 44 below matches the text
        // setter.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSpannedText(@Nullable Spanned spannedText) {
        this.mSpannedText = spannedText;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 goes to the included-binding handler and 1 to the connectivity
                // handler, matching the local field count of 2 given to the base class.
                return this.onOfflineMessageChanged((ConnectivityItemBinding) object, fieldId);
            case 1:
                return this.onConnectivityChanged((ConnectivitySituation) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onOfflineMessageChanged(ConnectivityItemBinding oflineMessage, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onConnectivityChanged(ConnectivitySituation connectivitySituation, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Field id 0 means the whole object changed and is folded into bit 2, the same
                    // bit a new situation raises.
                    this.mDirtyFlags |= 2L;
                }

                return true;
            case 11:
                synchronized (this) {
                    // Property 11 gets its own bit 8, which affects only the frame visibility, not
                    // what is sent to the included layout.
                    this.mDirtyFlags |= 8L;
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
            // Taken and cleared in one locked step, so changes arriving mid-pass trigger another
            // pass.
            this.mDirtyFlags = 0L;
        }

        Spanned spannedText = this.mSpannedText;
        ConnectivitySituation connectivitySituation = this.mConnectivitySituation;
        boolean isConnected = false;
        long dirtyFlags1;
        // Mask 26 = 2 | 8 | 16: a new situation, its property 11 or a full refresh; a null
        // situation leaves isConnected false.
        if ((dirtyFlags & 26L) != 0L) {
            if (connectivitySituation != null) {
                isConnected = connectivitySituation.isConnected();
            }

            boolean isConnectedn = isConnected;
            dirtyFlags1 = dirtyFlags;

            if ((26L & dirtyFlags) != 0L) {
                if (isConnected) {
                    dirtyFlags1 = dirtyFlags | 64L;
                } else {
                    dirtyFlags1 = dirtyFlags | 32L;
                }
            }

            isConnected = isConnectedn;
            dirtyFlags = dirtyFlags1;
        }

        if ((20L & dirtyFlags) != 0L) {
            // Mask 20 = 4 | 16: new text or a full refresh; the text is forwarded as is, null
            // included.
            this.includedLayout.setText(spannedText);
        }

        // Mask 18 = 2 | 16: the situation object changed; property 11 alone (bit 8) does not
        // re-send it.
        if ((18L & dirtyFlags) != 0L) {
            this.includedLayout.setSituation(connectivitySituation);
        }

        if ((26L & dirtyFlags) != 0L) {
            // Example: a situation whose isConnected is true, with flags 2, shows the frame;
            // setting null with flags 2 makes it GONE.
            this.frame.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        }

        // Runs the included binding's pending work at the end of each pass.
        executeBindingsOn(this.includedLayout);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root in slot 0 hosts the offline_message_layout include, which is bound into slot 2.
        sIncludes.setIncludes(0, new String[]{"offline_message_layout"}, new int[]{2}, new int[]{R.layout.offline_message_layout});
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setConnectivitySituation((ConnectivitySituation) variable);
        }
        else if (44 == variableId) {
            setSpannedText((Spanned) variable);
        }
        else {
            // Any other id is rejected with false.
            variableSet = false;
        }
        return variableSet;
    }
}
