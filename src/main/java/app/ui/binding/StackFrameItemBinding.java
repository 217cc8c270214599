/*
 * Binds a stack frame's heading and content strings to two TextViews and hides each view when its
 * string is null or empty. setStackFrame observes the frame in slot 0, stores it and sets bit 0x1,
 * while invalidateAll sets 0x4. executeBindings copies and clears the bits under the lock and
 * refreshes texts and visibility when either bit is set. It applies font scaling only for 0x4,
 * that is on the first pass and after a full invalidation.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public class StackFrameItemBinding extends StackFrameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // Only the ruler and bar are located by ID, into slots 3 and 4; slot 0 is the root, and
        // slots 1 and 2 are the heading and content views whose tags the constructor clears.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.stackframe_ruler, 3);
        sparseViewIds.put(R.id.stackframe_bar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView contentView;

    private long dirtyFlags = -1;

    public StackFrameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds));
    }
    private StackFrameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the frame; bar, heading and ruler go to StackFrameBinding from slots
        // 4, 1 and 3, in its parameter order.
        super(bindingComponent, root, 1

                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView = (android.widget.TextView) bindings[2];
        this.contentView.setTag(null);
        this.headingView.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first executeBindings both fills the texts through the 0x5 mask and
        // applies font scaling through the 0x4 mask.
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFrameChanged((nl.fd.data.entity.article.StackFrame) object, fieldId);
        }
        return false;
    }
    private boolean onFrameChanged(nl.fd.data.entity.article.StackFrame frameObj, int fieldId) {
        // Field id 0 means the whole frame changed; a single-property change returns false and
        // leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setStackFrame call that lands
        // during binding keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        nl.fd.data.entity.article.StackFrame frame = mFrame;
        java.lang.String frameContent = null;
        int headingViewGONEContentViewVISIBLE = 0;
        boolean headingTextIsNullOrEmpty = false;
        java.lang.String frameHeading = null;
        int headingViewVISIBLEContentViewGONE = 0;
        boolean contentTextIsNullOrEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null frame leaves both strings null, so both views end up GONE with null text.
                if (frame != null) {
                    // read frame.heading
                    frameHeading = frame.getHeading();
                    // read frame.content
                    frameContent = frame.getContent();
                }


                // read TextUtils.isEmpty(frame.heading)
                headingTextIsNullOrEmpty = TextUtils.isEmpty(frameHeading);
                // read TextUtils.isEmpty(frame.content)
                contentTextIsNullOrEmpty = TextUtils.isEmpty(frameContent);
                if((dirtyFlags & 0x5L) != 0) {
                    if(headingTextIsNullOrEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(contentTextIsNullOrEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read TextUtils.isEmpty(frame.content) ? View.GONE : View.VISIBLE
                headingViewGONEContentViewVISIBLE = ((contentTextIsNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(frame.heading) ? View.GONE : View.VISIBLE
                headingViewVISIBLEContentViewGONE = ((headingTextIsNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: heading "" and content "Body" make headingView GONE and contentView VISIBLE;
        // the content check drives contentView and the heading check drives headingView.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.contentView, frameContent);
            this.contentView.setVisibility(headingViewGONEContentViewVISIBLE);
            TextViewBindingAdapter.setText(this.headingView, frameHeading);
            this.headingView.setVisibility(headingViewVISIBLEContentViewGONE);
        }
        // Only the full-invalidate bit reaches here: a setStackFrame call on its own sets 0x1,
        // which updates the texts but skips font scaling.
        if ((dirtyFlags & 0x4L) != 0) {

            FontScaling.applyFontScale(this.contentView, true);
            FontScaling.applyFontScale(this.headingView, true);
        }
    }
        @Override
    public void setStackFrame(@Nullable nl.fd.data.entity.article.StackFrame Frame) {
        // Moves the observer to the new frame, so whole-object changes on it reach onFieldChange.
        updateRegistration(0, Frame);
        this.mFrame = Frame;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 55 is the id that setVariable routes to setStackFrame.
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setPageTheme(@Nullable PageTheme pageTheme) {
        // Only stores the theme: unlike setStackFrame, it registers no observer, sets no dirty bit
        // and requests no rebind.
        this.mPageTheme = pageTheme;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No id reaches setPageTheme from here; every id except 55 returns false.
        if (55 == variableId) {
            setStackFrame((nl.fd.data.entity.article.StackFrame) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
