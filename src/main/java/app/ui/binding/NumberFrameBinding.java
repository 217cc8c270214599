/*
 * Data binding for a constraint layout with a label text and a number text. setTitle and
 * setSubtitle each store a CharSequence, set a dirty bit and request a rebind. executeBindings
 * takes and clears the flags under the lock, sets each text through BindingAdapters and hides it
 * when it is empty. It applies font scaling to both views only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;
import app.support.BindingAdapters;

public class NumberFrameBinding extends ItemNumberFrameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The viewport and bar views go to slots 3 and 4 of the five-slot array that mapBindings
     * fills, with the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.number_frame_viewport, 3);
        sViewsWithIds.put(R.id.bar, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    // Combined all dirty flags from the views and all its variables.
    // state flow for controlling the dirtiness of the data bound views
    private long dirtyFlags = -1L;

    public NumberFrameBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    private NumberFrameBinding(DataBindingComponent bindings, View root, Object[] data) {
        // Passes slots 4, 2, 1 and 3 to the parent constructor; the root in slot 0 is kept here.
        super(bindings, root, 0, (View)data[4], (TextView)data[2], (TextView)data[1], (View)data[3]);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) data[0];
        this.rootLayout.setTag(null);
        this.number.setTag(null);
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
            // Bit 8 marks a full rebind; bit 1 stands for the setTitle value and bit 4 for the
            // setSubtitle value.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object variable, int operation) {
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The value goes into subtitle, which executeBindings shows in label under bit 1 (mask 9).
        this.subtitle = title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(CharSequence subtitle) {
        // The value goes into title, which executeBindings shows in number under bit 4 (mask 12).
        this.title = subtitle;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPageTheme(PageTheme theme) {
        // Only stores the theme: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.pageTheme = theme;
    }
    
    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.CharSequence titleValue = this.subtitle;
        java.lang.CharSequence subtitleValue = this.title;
        boolean TmpSubtitle = false;
        boolean TmpTitle = false;
        // Mask 9 means the setTitle bit or a full rebind.
        if ((localFlags & 9L) != 0) {
            TmpSubtitle = android.text.TextUtils.isEmpty(titleValue);
            if((localFlags & 9L) != 0) {
                if(TmpSubtitle) {
                    localFlags |= 128L;
                } else {
                    localFlags |= 64L;
                }
            }
        }
        if ((localFlags & 12L) != 0) {
            TmpTitle = android.text.TextUtils.isEmpty(subtitleValue);
            if((localFlags & 12L) != 0) {
                if(TmpTitle) {
                    localFlags |= 32;
                } else {
                    localFlags |= 16;
                }
            }
        }

        // empty texts hide their view
        int tmpSubtitleVisibilityState = 0;
        // 8 is View.GONE and 0 is View.VISIBLE, so e.g. setTitle("") hides the label, while
        // setTitle("5") shows it.
        if ((localFlags & 9L) != 0) {
            tmpSubtitleVisibilityState = ((TmpSubtitle) ? (8) : (0));
        }
        int tmpTitleVisibilityState = 0;
        if ((localFlags & 12L) != 0) {
            tmpTitleVisibilityState = ((TmpTitle) ? (8) : (0));
        }
        if ((localFlags & 9L) != 0) {
            BindingAdapters.setText(this.label, titleValue);
            this.label.setVisibility(tmpSubtitleVisibilityState);
        }
        // Font scaling runs only when bit 8 is set, i.e. after invalidateAll, not on plain text
        // updates.
        if ((localFlags & 8L) != 0) {
            FontScaling.applyFontScale(this.label, true);
            FontScaling.applyFontScale(this.number, true);
        }
        if ((localFlags & 12L) != 0) {
            BindingAdapters.setText(this.number, subtitleValue);
            this.number.setVisibility(tmpTitleVisibilityState);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 and 23 match the ids that setTitle and setSubtitle notify.
        if (13 == variableId) {
            setTitle((CharSequence) variable);
        }
        else if (23 == variableId) {
            setSubtitle((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
