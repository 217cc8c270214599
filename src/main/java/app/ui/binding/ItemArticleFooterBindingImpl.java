/*
 * Binds an article footer that includes an ad container and an article suggestions list. An
 * AdTargeting item and an AdUnit are forwarded to the ad container. A click listener goes on the
 * title, and whether it is present decides if the footer container is shown. The two included
 * bindings are observed as local fields 0 and 1, and they are invalidated, checked for pending
 * work and run at the end of each pass. Dirty bits are suggestions 0x1, ad container 0x2, listener
 * 0x4, ad unit 0x8, item data 0x20 and full rebind 0x100.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics.AdTargeting;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fdmg.fd.R;

public class ItemArticleFooterBindingImpl extends ItemArticleFooterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two layouts are included at the root: the ad container in slot 3 and the suggestions
        // list in slot 4 of the 7-slot array; slots 5 and 6 hold views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"ad_container", "article_suggestions"}
            , new int[] {3, 4}
            , new int[] {R.layout.ad_container, R.layout.article_suggestions});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_viewport, 5);
        sViewsWithIds.put(R.id.gifting_title, 6);
    }
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemArticleFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemArticleFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed as localFieldCount reserves observer slots for the two included bindings
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (AdContainerBinding) bindings[3]
            , (ListScreenBinding) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            );
        setContainedBinding(this.adContainer);
        setContainedBinding(this.articleSuggestions);
        this.titleView.setTag(null);
        this.footerContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (adContainer.hasPendingBindings()) {
            return true;
        }
        if (articleSuggestions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the bit that every mask in executeBindings includes.
            mDirtyFlags = 256L;
        }
        adContainer.invalidateAll();
        articleSuggestions.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the observer slot to its handler; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeArticleSuggestions((ListScreenBinding) object, fieldId);
            case 1 :
                return onChangeAdContainer((AdContainerBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of any property
    private boolean onChangeArticleSuggestions(ListScreenBinding articleSuggestions, int fieldId) {
        // Only a change of any property sets bit 0x1 and returns true; a change to a specific
        // property id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdContainer(AdContainerBinding adContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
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
        android.view.View.OnClickListener clickListener = mClickListener;
        int clickListenerAndroidPresentViewGoneViewVisible = 0;
        AdUnit adUnit = mAdUnit;
        AdTargeting itemData = mItemData;

        // Example: setClickListener(null) sets 0x4, clickListenerIsNull is true, so the footer
        // container becomes GONE and the title gets a null listener; any non-null listener makes
        // it VISIBLE.
        if ((dirtyFlags & 0x104L) != 0) {
            boolean clickListenerIsNull = clickListener == null;
            if ((dirtyFlags & 0x104L) != 0) {
                if(clickListenerIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            clickListenerAndroidPresentViewGoneViewVisible = clickListenerIsNull ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x120L) != 0) {
            adContainer.setAdViewModel(itemData);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            adContainer.setAdUnit(adUnit);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The ad position is always 0 and is set only on a full rebind, since the mask is
            // 0x100 alone.
            adContainer.setAdPosition(0);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.titleView.setOnClickListener(clickListener);
            this.footerContainer.setVisibility(clickListenerAndroidPresentViewGoneViewVisible);
        }

        // Included bindings run after the ad container's setters above, so they apply the values
        // set in this same pass.
        executeBindingsOn(adContainer);
        executeBindingsOn(articleSuggestions);
    }

    @Override
    public void setItemData(AdTargeting ItemData) {
        // Same order as the other setters: store, set the bit under the lock, notify, request a
        // rebind.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setAdUnit(AdUnit AdUnit) {
        this.mAdUnit = AdUnit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1, 2 and 20 map to the three setters; any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (1 == variableId) {
            setItemData((AdTargeting) variable);
        }
        else if (2 == variableId) {
            setAdUnit((AdUnit) variable);
        }
        else if (20 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
