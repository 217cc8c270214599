/*
 * Holds the views of a PDF page layout and hands them to PdfViewerBinding: a loading FrameLayout
 * in slot 1, the PDFView in slot 2 and the root ConstraintLayout in slot 0. It binds no data, so
 * its dirty bits only record whether an executeBindings pass has run since the last invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public class PdfPageBinding extends PdfViewerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.loading, 1);
        sparseViewIds.put(R.id.pdf_image, 2);
    }

    private long dirtyFlags = -1;

    public PdfPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseViewIds));
    }
    private PdfPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order loading, PDF view, root must match PdfViewerBinding's parameters; the
        // root is then reached as the inherited rootLayout field.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (com.github.barteksc.pdfviewer.PDFView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings stays true until the first executeBindings clears
        // it.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on data, so clearing the bits is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }
}
