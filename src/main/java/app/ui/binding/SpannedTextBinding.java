package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

/**
 * Feeds text and connectivity into the included offline message layout and shows frame only while
 * connected.
 */
public class SpannedTextBinding extends ItemTweetBinding
{
    private static final androidx.databinding.m_2.i_2 includes = new androidx.databinding.m_2.i_2(3);
    private static final SparseIntArray viewsWithIds;

    static {
        // The offline message layout is included at binding index 2.
        includes.a(0, new String[] {"offline_message_layout"},
                new int[] {2}, new int[] {R.layout.offline_message_layout});
        viewsWithIds = null;
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SpannedTextBinding(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.m_2.X(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SpannedTextBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ConnectivityItemBinding) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        l0(dataBindingComponent);
        this.frame.setTag(null);
        m0(root);
        N();
    }

    @Override
    public void N() {
        synchronized(this) {
            // 16 is 0x10, which is in every mask tested in n, so it forces a full rebind. Other
            // bits: 0x1 included layout, 0x2 connectivity, 0x4 text, 0x8 connectivity field 11.
            dirtyFlags = 16L;
        }
        dataBindingComponent.N();
        j0();
    }

    @Override
    public boolean H() {
        // Pending work is reported when either this binding or the included offline layout has
        // dirty bits.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dataBindingComponent.H()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean d0(
            int localFieldId, Object object, int fieldId) {
        // Index 1 matches the slot used by setConnectivity. Index 0 refers to the included layout.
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
                    // 0x8 is in mask 0x1a only, so field 11 updates the frame visibility but does
                    // not pass the situation to the included layout again.
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void n() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set by a concurrent setter survive
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.text.Spanned text = this.text;
        int connectivityIsConnectedViewGone = 0;
        nl.fd.ui.misc.ConnectivitySituation connectivity = this.connectivity;
        boolean connectivityIsConnected = false;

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

                // A null connectivity counts as not connected, so the frame is GONE until a
                // connected situation is set.
                connectivityIsConnectedViewGone = ((connectivityIsConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // 0x12 is full rebind or a new connectivity object.
            this.dataBindingComponent.setSituation(connectivity);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.dataBindingComponent.setText(text);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.frame.setVisibility(connectivityIsConnectedViewGone);
        }
        androidx.databinding.m_2.p(dataBindingComponent);
    }

    @Override
    public void setConnectivity(ConnectivitySituation connectivity) {
        // Only connectivity goes through o0. text is a plain value, so a change inside a Spanned
        // already set is not observed.
        o0(1, connectivity);
        this.connectivity = connectivity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.j0();
    }

    @Override
    public void setText(Spanned text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.j0();
    }
}
