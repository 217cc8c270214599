/*
 * Shows a RichText's static text inside a card and attaches a click listener to the card. Setters
 * OR bits into dirtyFlags and request a rebind, and executeBindings takes and clears them, then
 * touches only the views whose mask matches. Bit 1 is the rich text, bit 2 the listener and bit 4
 * a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.RichText;
import nl.fd.data.entity.article.FontScaling;

public class CardTextBinding extends ItemPdfLinkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViewIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView textView;
    /**
     * -1 marks everything pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public CardTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, includedViewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 sits in both masks, so a full rebind sets the text, the listener and the font
            // scale.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Neither variable is registered for observation, so only the setters queue rebinds.
        // Changes inside the same RichText object do not refresh the text until setRichText or
        // invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock, so bits set by a concurrent setter carry over to the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RichText richText = this.mRichText;
        View.OnClickListener clickListener = this.mClickListener;
        // Masks 5 and 6 are 4 | 1 and 4 | 2. For example, setRichText alone leaves the flags at 1,
        // so only the text is updated and the card's listener is left as it is.
        boolean dirtyFlagsEqualsRichText = (dirtyFlags & 5L) != 0L;
        boolean dirtyFlagsEqualsClickListener = (dirtyFlags & 6L) != 0L;

        if (dirtyFlagsEqualsClickListener) {
            this.cardView.setOnClickListener(clickListener);
        }
        if (dirtyFlagsEqualsRichText) {
            // A null RichText clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, richText == null ? null : richText.getStaticText());
        }
        if ((dirtyFlags & 4L) != 0) {
            // Font scaling is applied only on a full rebind, not on each text change.
            FontScaling.applyFontScale(this.textView, true);
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setRichText(@Nullable RichText richText) {
        this.mRichText = richText;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    private CardTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // No observer slots are used; the three views come from indices 0 to 2 of the array that
        // mapBindings filled.
        super(bindingComponent, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(view);
        // Queues the first full pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 45 and 67 route to the setters, and any other id returns false.
        boolean variableSet = true;
        if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (67 == variableId) {
            setRichText((RichText) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
