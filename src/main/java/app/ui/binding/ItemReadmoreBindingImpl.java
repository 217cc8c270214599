/*
 * Binds item_readmore, which holds a root LinearLayout, one text view fed from the text variable,
 * and four included read-more rows bound through ItemReadmoreItemBinding. setText stores the
 * string, sets bit 0x2 and requests a rebind, while invalidateAll sets bit 0x4. executeBindings
 * takes and clears the bits under the lock, writes the text when either bit is set, and applies
 * font scaling only for 0x4.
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
import nl.fd.data.entity.article.FontScaling;

public class ItemReadmoreBindingImpl extends ItemReadmoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ItemReadmoreItemBinding mboundView2;
    @NonNull
    private final ItemReadmoreItemBinding mboundView3;
    @NonNull
    private final ItemReadmoreItemBinding mboundView4;
    @NonNull
    private final ItemReadmoreItemBinding mboundView5;
    @NonNull
    private final TextView mboundView6;

    public ItemReadmoreBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 holds the root, 1 holds the text view kept as mboundView6, and 2 to 5 hold
        // the included rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ItemReadmoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each row is bound only when its view was found; otherwise the field is null.
        this.mboundView2 = (bindings[2] != null) ? ItemReadmoreItemBinding.bind((View) bindings[2]) : null;
        this.mboundView3 = (bindings[3] != null) ? ItemReadmoreItemBinding.bind((View) bindings[3]) : null;
        this.mboundView4 = (bindings[4] != null) ? ItemReadmoreItemBinding.bind((View) bindings[4]) : null;
        this.mboundView5 = (bindings[5] != null) ? ItemReadmoreItemBinding.bind((View) bindings[5]) : null;
        this.mboundView6 = (TextView) bindings[1];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-invalidation bit alone; 0x4 lies inside both
                // masks in executeBindings, so every view step runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 67 is routed to setText; any other id returns false, and a value that is not a
        // String fails the cast.
        if (67 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageTheme(@Nullable nl.fd.ui.pagetheme.PageTheme PageTheme) {
        // Only stores the theme; no dirty bit is set and no rebind is requested.
        this.mPageTheme = PageTheme;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String text = this.mText;
        // Worked case: setText("More") leaves flags 0x2, so 0x2 & 0x6 is nonzero and the text is
        // written, while 0x2 & 0x4 is zero and font scaling is not repeated.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, text);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            FontScaling.applyFontScale(this.mboundView6, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
