/*
 * Binds the sections menu layout, which has no binding variables: it hands the section buttons,
 * their container and a viewport view to the superclass, keeps the ScrollView root itself, and its
 * binding pass only clears the pending mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public class SectionsMenuBinding extends SectionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask guarded by this object's lock; 8 is the only nonzero value invalidateAll writes.
     */
    private long dirtyFlags;
    private final ScrollView scrollRoot;

    public SectionsMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: slot 0 is the ScrollView root and slots 1 to 13 are filled through the
        // id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != (long) 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation is the single bit 8 here; executeBindings resets it to 0 without
            // touching any view.
            dirtyFlags = (long) 8;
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
            dirtyFlags = (long) 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index; for example section_container lands in slot 2, which the
        // private constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.viewport, 1);
        sViewsWithIds.put(R.id.section_container, 2);
        sViewsWithIds.put(R.id.beurs_button, 3);
        sViewsWithIds.put(R.id.podcasts_button, 4);
        sViewsWithIds.put(R.id.persoonlijk_button, 5);
        sViewsWithIds.put(R.id.books_button, 6);
        sViewsWithIds.put(R.id.section_button_economy, 7);
        sViewsWithIds.put(R.id.section_button_politics, 8);
        sViewsWithIds.put(R.id.section_button_corporate, 9);
        sViewsWithIds.put(R.id.section_button_financial_markets, 10);
        sViewsWithIds.put(R.id.section_button_society, 11);
        sViewsWithIds.put(R.id.section_button_tech, 12);
        sViewsWithIds.put(R.id.section_button_opinion, 13);
    }

    private SectionsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 3, 6, 5, 4, 9, 7,
        // 10, 13, 8, 11, 12, then the container (2) and the viewport (1); each cast fails if the
        // layout holds another view class there.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[6], (TextView)
                bindings[5], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[7],
                (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[8], (TextView)
                        bindings[11], (TextView) bindings[12], (LinearLayout) bindings[2], (View)
                        bindings[1]);
        // -1 marks everything pending until invalidateAll below sets the mask to 8.
        dirtyFlags = -1;
        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
