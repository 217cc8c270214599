/*
 * Binds a quote layout to two text variables, quoteText and authorText, each shown in its own
 * TextView and hidden when empty. The setters record a dirty bit per variable (0x2 quote, 0x4
 * author) and request a rebind, while invalidateAll sets 0x8. executeBindings snapshots and clears
 * the bits under the object lock, re-evaluates only the expressions whose inputs changed, and
 * writes text and visibility, plus font scaling on a full refresh.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.BindingAdapters;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public class QuoteBarBinding extends QuoteItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 3 is found by id; the root in slot 0 and the TextViews in slots 1 and 2 are
        // bound views whose tags the constructor clears.
        sViewsWithIds.put(R.id.quote_bar, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    public QuoteBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuoteBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 3 as a plain View and slot 1 as textView, which shows the
        // quote; slot 2 is kept here as mboundView1 for the author.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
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
                // One full-refresh bit; it is part of both the 0xa and 0xc masks, so every
                // expression is re-evaluated.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The variables are plain CharSequences, not observables, so field changes never mark
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together: a setter that runs after this point sets a new bit and
            // triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence quoteText = this.mQuoteText;
        java.lang.CharSequence authorText = this.mAuthorText;
        int authorTextIsEmptyVISIBLEGONE = 0;
        int quoteTextIsEmptyVISIBLEGONE = 0;
        boolean authorTextIsEmpty = false;
        boolean quoteTextIsEmpty = false;

        // 0xa is quote changed (0x2) or full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {





                // read TextUtils.isEmpty(quoteText)
                quoteTextIsEmpty = TextUtils.isEmpty(quoteText);
            // The branch bits 0x20 and 0x10 go only into the local copy and are not read later in
            // this method.
            if((dirtyFlags & 0xaL) != 0) {
                if(quoteTextIsEmpty) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read TextUtils.isEmpty(quoteText) ? View.GONE : View.VISIBLE
                quoteTextIsEmptyVISIBLEGONE = ((quoteTextIsEmpty) ? (8) : (0));
        }
        // 0xc is author changed (0x4) or full refresh (0x8); e.g. after only setQuoteText the
        // flags are 0x2, so this block is skipped and the author view is left as it was.
        if ((dirtyFlags & 0xcL) != 0) {





                // read TextUtils.isEmpty(authorText)
                authorTextIsEmpty = TextUtils.isEmpty(authorText);
            if((dirtyFlags & 0xcL) != 0) {
                if(authorTextIsEmpty) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read TextUtils.isEmpty(authorText) ? View.GONE : View.VISIBLE
                authorTextIsEmptyVISIBLEGONE = ((authorTextIsEmpty) ? (8) : (0));
        }
        // Text and visibility of the author view share one check; a null or empty author gives
        // visibility 8 (View.GONE), a non-empty one 0 (View.VISIBLE).
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.setText(this.mboundView1, authorText);
            this.mboundView1.setVisibility(authorTextIsEmptyVISIBLEGONE);
        }
        // Font scaling is applied only on a full refresh, such as the first pass after
        // construction, not on each text change.
        if ((dirtyFlags & 0x8L) != 0) {

            FontScaling.applyFontScale(this.mboundView1, true);
            FontScaling.applyFontScale(this.textView, true);
        }
        // Same rule for the quote view: e.g. quoteText "" makes isEmpty true and visibility 8, so
        // the view is hidden right after its text is set.
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapters.setText(this.textView, quoteText);
            this.textView.setVisibility(quoteTextIsEmptyVISIBLEGONE);
        }
    }

    @Override
    public void setAuthorText(@Nullable java.lang.CharSequence AuthorText) {
        this.mAuthorText = AuthorText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies listeners with id 5, the id setVariable maps to authorText.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setQuoteText(@Nullable java.lang.CharSequence QuoteText) {
        this.mQuoteText = QuoteText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Id 35 is the one setVariable maps to quoteText.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setPageTheme(@Nullable PageTheme PageTheme) {
        this.mPageTheme = PageTheme;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 5 and 35 returns false; pageTheme cannot be set through this method.
        if (5 == variableId) {
            setAuthorText((java.lang.CharSequence) variable);
        }
        else if (35 == variableId) {
            setQuoteText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
