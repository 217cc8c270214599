/*
 * Binds the topic header's subtitle view as a follow button: the title builds its content
 * description, the expanded and visible flags feed FollowButtonUtils.applyFollowState, and a click
 * handler is attached. Setters each set one dirty bit (expanded 0x2, click 0x4, visible 0x8) and
 * request a rebind, title changes are tracked by 0x1, and a full rebind uses 0x10. executeBindings
 * snapshots and clears the bits, computes only the values whose masks are hit, then applies them
 * to the subtitle view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fd.personalization.ui.FollowButtonUtils;
import nl.fdmg.fd.R;
import app.support.BindingAdapters;

public class CardTopicHeaderBindingImpl extends CardTopicHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The interest type, topic name and separator are found by id in slots 2 to 4; the root
        // and the subtitle use tagged slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.interest_type, 2);
        sViewsWithIds.put(R.id.topic_name, 3);
        sViewsWithIds.put(R.id.topic_separator, 4);
    }

    private long mDirtyFlags = -1L;

    public CardTopicHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardTopicHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        this.subtitleView.setTag(null);
        this.headerLayout.setTag(null);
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
            // 0x10 is in all three masks used below, so a full rebind refreshes every property.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String title = mTitle;
        java.lang.String topicFollowButtonContentDescription = null;
        java.lang.Boolean expanded = mExpanded;
        android.view.View.OnClickListener clickHandler = mClickHandler;
        java.lang.Boolean visible = mVisible;
        boolean expandedBooleanUnbox = false;
        boolean visibleBooleanUnbox = false;

        if ((dirtyFlags & 0x11L) != 0) {
            // A null title still yields a string ending in "null", because Java string
            // concatenation converts null that way.
            topicFollowButtonContentDescription = "topicFollowButton " + title;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset flag is applied as false
                // instead of throwing.
                expandedBooleanUnbox = ViewDataBinding.safeUnbox(expanded);
                visibleBooleanUnbox = ViewDataBinding.safeUnbox(visible);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            this.subtitleView.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setContentDescription(this.subtitleView, topicFollowButtonContentDescription);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Expanded and visible are applied together, so a change to either one re-applies
            // both.
            FollowButtonUtils.applyFollowState(this.subtitleView, expandedBooleanUnbox, visibleBooleanUnbox, null, 0);
        }
    }

    @Override
    public void setExpanded(Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the expanded, visible and click handler ids are handled, and any other id returns
        // false; a non-Boolean value throws ClassCastException, while null is allowed and later
        // unboxes to false.
        if (18 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (25 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (71 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
