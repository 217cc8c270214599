/*
 * Binds the font-size dialog layout, which has no binding variables: the constructor hands ten
 * id-mapped views to the superclass and keeps the root itself, and executeBindings only clears the
 * pending mask because there is nothing to write into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import nl.fdmg.fd.R;

public class FontScaleBinding extends FontScaleDialogBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 (all bits set); the constructor's invalidateAll then replaces it with 1, the
     * only bit this binding uses.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FontScaleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 is the root ConstraintLayout, slots 1 to 10 are filled through the
        // id table.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero mask means a rebind is pending; after executeBindings it is back to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the reset is needed; with no variables there is no view to update.
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        // Each id's value is its slot in the bindings array; the private constructor casts slots 1
        // to 10 in the order the superclass expects, not in slot order.
        viewsWithIds.put(R.id.font_scale_title, 1);
        viewsWithIds.put(R.id.cancel_button_area, 2);
        viewsWithIds.put(R.id.cancel_button, 3);
        viewsWithIds.put(R.id.slider_area, 4);
        viewsWithIds.put(R.id.a_small, 5);
        viewsWithIds.put(R.id.fontSizeSlider, 6);
        viewsWithIds.put(R.id.a_large, 7);
        viewsWithIds.put(R.id.checkbox_area, 8);
        viewsWithIds.put(R.id.system_checkbox, 9);
        viewsWithIds.put(R.id.system_checkbox_label, 10);
    }

    private FontScaleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[5],
                (ImageView) bindings[3], (FrameLayout) bindings[2], (LinearLayout) bindings[8],
                (TextView) bindings[1], (Slider) bindings[6], (LinearLayout) bindings[4],
                (CheckBox) bindings[9], (TextView) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's binding tag is cleared and setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
