/*
 * Binds the alert settings screen by storing seven variables and later pushing only the changed
 * ones into the views. The variables are two switches, four click listeners and an item handed to
 * an included error layout. Each setter sets one dirty bit and requests a rebind, and
 * executeBindings reads and clears those bits in one pass. The email switch sets the visibility of
 * seven views, and the push and email switches together decide the digest description. The
 * included error layout binding is invalidated, checked for pending work and executed together
 * with this one. Each method here that changes the shared flag field does so while holding the
 * object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;
import app.support.ActionItem;

public class AcAlertSettingsBindingImpl extends AcAlertSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // One layout is included at the root (index 0): the error layout fills slot 11 of the
        // 20-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0
            , new String[] {"error_layout"}
            , new int[] {11}
            , new int[] {R.layout.error_layout});
        // Views found by resource id rather than by binding tag take slots 12 to 19; slots 1 to 10
        // hold the tagged views passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_layout, 12);
        sViewsWithIds.put(R.id.viewport, 13);
        sViewsWithIds.put(R.id.news_title, 14);
        sViewsWithIds.put(R.id.news_text, 15);
        sViewsWithIds.put(R.id.news_push, 16);
        sViewsWithIds.put(R.id.background_title, 17);
        sViewsWithIds.put(R.id.background_text, 18);
        sViewsWithIds.put(R.id.background_push, 19);
    }
    private final android.widget.FrameLayout mboundView0;
    /**
     * Binding of the included error layout; it receives alertSettings as its view model.
     */
    private final ErrorLayoutBinding mboundView1;

    // one bit per variable; 0x80 requests a full rebind
    private long mDirtyFlags = -1L;

    public AcAlertSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 20-slot array, which the private constructor
        // then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AcAlertSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ToggleButton) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ToggleButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ToggleButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (nl.fd.ui.view.NavBarView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[13]
            );
        // Each tagged view has its tag cleared once it has been placed in the bindings array.
        this.mapTopics.setTag(null);
        this.pushAlert.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ErrorLayoutBinding) bindings[11];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView1);
        this.pushDigestHeader.setTag(null);
        this.pushDigest.setTag(null);
        this.pushDigestDescription.setTag(null);
        this.pushTopicHeader.setTag(null);
        this.pushTopic.setTag(null);
        this.pushAlertDescription.setTag(null);
        this.pushAlertHeader.setTag(null);
        this.pushSettings.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so every view gets its first values; until this call the flag
        // field holds -1, so hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work counts if either this binding or the included error layout has dirty
            // state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops the single variable bits, which does no harm
            // because every mask tested in executeBindings includes 0x80.
            mDirtyFlags = 128L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter that runs during this pass sets its bit for
        // the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean pushEnabled = mPushEnabled;
        android.view.View.OnClickListener topicListener = mTopicListener;
        android.view.View.OnClickListener settingsListener = mSettingsListener;
        boolean emailEnabled = mEmailEnabled;
        android.view.View.OnClickListener alertListener = mAlertListener;
        android.view.View.OnClickListener digestListener = mDigestListener;
        ActionItem alertSettings = mAlertSettings;
        int emailEnabledVisibility = 0;
        int digestDescriptionVisibility = 0;

        if ((dirtyFlags & 0x89L) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {
                if(pushEnabled) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if ((dirtyFlags & 0x88L) != 0) {
                if(emailEnabled) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Computed only when email or a full rebind is pending; otherwise it stays 0, and the
            // views are not touched because the matching update below tests the same 0x88 mask.
            emailEnabledVisibility = emailEnabled ? View.VISIBLE : View.GONE;
        }
        if (((dirtyFlags & 0x800L) != 0) && ((dirtyFlags & 0x88L) != 0)) {
            if(emailEnabled) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // the digest description needs both switches on
            boolean pushAndEmailEnabled = pushEnabled && emailEnabled;
            if ((dirtyFlags & 0x89L) != 0) {
                if(pushAndEmailEnabled) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Example: push on and email off gives false, so the description is GONE; a change to
            // the push switch alone also re-evaluates this, since 0x1 is in the 0x89 mask.
            digestDescriptionVisibility = pushAndEmailEnabled ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x88L) != 0) {
            // All seven views share one visibility, so turning email off hides the whole group at
            // once.
            this.mapTopics.setVisibility(emailEnabledVisibility);
            this.pushDigestHeader.setVisibility(emailEnabledVisibility);
            this.pushDigest.setVisibility(emailEnabledVisibility);
            this.pushTopicHeader.setVisibility(emailEnabledVisibility);
            this.pushTopic.setVisibility(emailEnabledVisibility);
            this.pushAlertDescription.setVisibility(emailEnabledVisibility);
            this.pushAlertHeader.setVisibility(emailEnabledVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.pushAlert.setOnClickListener(alertListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The settings item goes to the included error layout, not to a view in this layout.
            mboundView1.setViewModel(alertSettings);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.pushDigest.setOnClickListener(digestListener);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.pushDigestDescription.setVisibility(digestDescriptionVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.pushTopic.setOnClickListener(topicListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.pushSettings.setOnClickListener(settingsListener);
        }

        // Runs the included binding last, after its view model was set above, so its pending work,
        // including the item just set, is applied in the same pass.
        executeBindingsOn(mboundView1);
    }

    @Override
    public void setAlertSettings(ActionItem AlertSettings) {
        // Each setter keeps the same order: store the value, set its own bit under the lock,
        // notify observers of the property, then request a rebind. executeBindings reads the field
        // later, so the last value set before a pass wins.
        this.mAlertSettings = AlertSettings;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setEmailEnabled(boolean EmailEnabled) {
        this.mEmailEnabled = EmailEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setPushEnabled(boolean PushEnabled) {
        this.mPushEnabled = PushEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setOnAlertClick(android.view.View.OnClickListener OnAlertClick) {
        this.mAlertListener = OnAlertClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setOnDigestClick(android.view.View.OnClickListener OnDigestClick) {
        this.mDigestListener = OnDigestClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setOnTopicClick(android.view.View.OnClickListener OnTopicClick) {
        this.mTopicListener = OnTopicClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setOnSettingsClick(android.view.View.OnClickListener OnSettingsClick) {
        this.mSettingsListener = OnSettingsClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id to the typed setter and returns false for any other id; a
        // value of the wrong type throws ClassCastException, and null for a boolean variable
        // throws NullPointerException on unboxing.
        if (15 == variableId) {
            setAlertSettings((ActionItem) variable);
        }
        else if (28 == variableId) {
            setEmailEnabled((boolean) variable);
        }
        else if (54 == variableId) {
            setPushEnabled((boolean) variable);
        }
        else if (69 == variableId) {
            setOnAlertClick((android.view.View.OnClickListener) variable);
        }
        else if (74 == variableId) {
            setOnDigestClick((android.view.View.OnClickListener) variable);
        }
        else if (75 == variableId) {
            setOnTopicClick((android.view.View.OnClickListener) variable);
        }
        else if (76 == variableId) {
            setOnSettingsClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
