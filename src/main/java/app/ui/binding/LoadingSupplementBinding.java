/*
 * Data binding for a constraint layout with a loading frame, a thumbnail image and no bound
 * variables. It keeps only the dirty flag that invalidateAll sets; executeBindings clears that
 * flag without touching any view, and setVariable rejects every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public class LoadingSupplementBinding extends ImageFrameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.loading to slot 1 and R.id.supplementThumbnailImage to slot 2 of the three-slot
     * array, with the root in slot 0; the constructor passes slots 1 and 2 to the parent in that
     * order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(R.id.supplementThumbnailImage, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    // state flow for controlling the dirtiness of the data bound views
    private long dirtyFlags = -1L;

    public LoadingSupplementBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingSupplementBinding(DataBindingComponent bindings, View root, Object[] data) {
        super(bindings, root, 0, (FrameLayout)data[1], (ImageView)data[2]);
        this.rootLayout = (ConstraintLayout) data[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With 0 observed fields there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int fieldId, Object variable, int operation) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable with that id exists here.
        return false;
    }
}
