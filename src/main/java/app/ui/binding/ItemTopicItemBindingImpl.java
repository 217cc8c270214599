/*
 * Binds one topic row: a title TextView and a follow button inside a ConstraintLayout. Five
 * setters each store a value, set one dirty bit, notify and request a rebind. Nothing is observed,
 * so changes made inside those values are only picked up when a setter is called again.
 * executeBindings copies and clears the mask, derives the title and test tag from the article's
 * value, unboxes the two Boolean flags, and applies each view property only when its mask overlaps
 * the changed bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.support.BindingAdapters;
import nl.fd.data.entity.article.AlertSubscription;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.personalization.ui.FollowButtonUtils;
import nl.fdmg.fd.R;

public class ItemTopicItemBindingImpl extends ItemTopicItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemTopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTopicItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The follow button is in slot 2 and the title in slot 1. They are passed in that order to
        // the superclass fields followButton and topicTitle, which the later setTag calls rely on.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.followButton.setTag(null);
        this.topicTitle.setTag(null);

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
            // 0x20 is the dummy bit and is part of every mask. Font scaling is guarded by 0x20
            // alone, so it runs only on a full invalidation and not after later setter calls.
            mDirtyFlags = 0x20L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlertSubscription article = mArticle;
        View.OnClickListener onClickTopic = mOnClickTopic;
        Boolean showTitle = mShowTitle;
        View.OnClickListener onClickItem = mOnClickItem;
        Boolean showDate = mShowDate;
        String testTag = null;
        String articleValue = null;
        boolean showTitleUnboxed = false;
        boolean showDateUnboxed = false;

        // Uses the article or dummy bit. With a null article or a null value, articleValue stays
        // null, the title is set to null, and string concatenation makes the tag
        // "topicFollowButton null".
        if ((dirtyFlags & 0x21L) != 0) {
            if (article != null) {
                // read article.value
                articleValue = article.getValue();
            }
            testTag = "topicFollowButton " + articleValue;
        }
        // 0x34 covers the showTitle (0x4), showDate (0x10) and dummy bits. Both flags are
        // recomputed together because they feed one call below.
        if ((dirtyFlags & 0x34L) != 0) {
            // safeUnbox turns a null Boolean into false, so a flag that was never set acts as
            // false.
            showTitleUnboxed = ViewDataBinding.safeUnbox(showTitle);
            showDateUnboxed = ViewDataBinding.safeUnbox(showDate);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.followButton.setOnClickListener(onClickItem);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setTestTag(followButton, testTag);
            TextViewBindingAdapter.setText(topicTitle, articleValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A change to either flag recomputes the whole follow state. The small button size is
            // fixed, and the neutral80 colour is resolved through the button's own resources.
            FollowButtonUtils.applyFollowState(followButton, showTitleUnboxed, showDateUnboxed, FollowButtonUtils.ButtonSize.SMALL, getColorFromResource(followButton, R.color.neutral80));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Uses mask 0x22 (onClickTopic or dummy), so a new topic listener replaces the old one
            // without touching the follow button.
            this.topicTitle.setOnClickListener(onClickTopic);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only when the dummy bit is set, which normally means the first pass after
            // construction or an explicit invalidateAll.
            FontScaling.applyFontScale(topicTitle, true);
        }
    }

    @Override
    public void setShowTitle(@Nullable Boolean showTitle) {
        mShowTitle = showTitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // The id passed here matches the one setVariable routes to setShowTitle. The same pairing
        // holds for each setter below.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setShowDate(@Nullable Boolean showDate) {
        mShowDate = showDate;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setOnClickTopic(@Nullable View.OnClickListener onClickTopic) {
        mOnClickTopic = onClickTopic;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setOnClickItem(@Nullable View.OnClickListener onClickItem) {
        mOnClickItem = onClickItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setArticle(@Nullable AlertSubscription article) {
        mArticle = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): onClickTopic
        flag 2 (0x4L): showTitle
        flag 3 (0x8L): onClickItem
        flag 4 (0x10L): showDate
        flag 5 (0x20L): dummy
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id sends the value to its setter. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (18 == variableId) {
            setShowTitle((Boolean) variable);
        }
        else if (25 == variableId) {
            setShowDate((Boolean) variable);
        }
        else if (46 == variableId) {
            setOnClickTopic((View.OnClickListener) variable);
        }
        else if (71 == variableId) {
            setOnClickItem((View.OnClickListener) variable);
        }
        else if (77 == variableId) {
            setArticle((AlertSubscription) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
