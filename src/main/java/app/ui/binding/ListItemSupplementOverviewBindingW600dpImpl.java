/*
 * Binds the supplement overview list item layout: a ConstraintLayout root holding a title TextView
 * and a thumbnail ImageView, which are handed to the ImageTextBinding superclass. It declares no
 * variables and observes no fields, so a binding pass only clears the dirty flag and changes no
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.fdmg.fd.R;

public class ListItemSupplementOverviewBindingW600dpImpl extends ImageTextBinding
{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each child id to its slot in the array from mapBindings: the title to 1 and the
        // thumbnail to 2, with slot 0 holding the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.supplementTitle, 1);
        viewsWithIds.put(R.id.supplementThumbnailImage, 2);
    }

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public ListItemSupplementOverviewBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ListItemSupplementOverviewBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the superclass as the image and slot 1 as the text, in the order its
        // constructor expects.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 only marks that a pass is pending for hasPendingBindings; executeBindings
            // reads no bits.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since this binding has no variables to set.
        return false;
    }
}
