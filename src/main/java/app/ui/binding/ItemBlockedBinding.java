/*
 * Binds a layout made of a root LinearLayout, a label, a second TextView that receives the click
 * handler, and an icon found by id. Setting the handler stores it, sets a dirty bit and requests a
 * rebind. executeBindings takes and clears the bits under the lock, reapplies font scaling to both
 * text views only on a full invalidation, and attaches the listener when either bit is set.
 * Because the constructor calls invalidateAll, the first pass does both.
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

import nl.fd.data.entity.article.FontScaling;
import nl.fdmg.fd.R;

public class ItemBlockedBinding extends ItemBlockedContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Only icon_blocked is looked up by id, into slot 3; mapBindings fills the other three of
        // the four slots from the layout's bound views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.icon_blocked, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public ItemBlockedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ItemBlockedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
        );
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending handler bit, but nothing is lost because 0x2
                // also triggers the listener assignment.
                mDirtyFlags = 0x2L;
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
        // Only id 45 is accepted; a value that is not an OnClickListener makes the cast throw.
        if (45 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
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
        android.view.View.OnClickListener clickHandler = this.mClickHandler;

        // Font scaling is tied to 0x2 alone, so a later setClickHandler leaves flags 0x1, 0x1 &
        // 0x2 is zero, and the text is not rescaled.
        if ((dirtyFlags & 0x2L) != 0) {
            FontScaling.applyFontScale(this.label, true);
            FontScaling.applyFontScale(this.mboundView2, true);
        }
        // A null handler is passed through too, which clears any listener on mboundView2.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
