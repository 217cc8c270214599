/*
 * Binds one comment object to four TextViews: authorName shows the formatted submit date,
 * commentText the display name, titleView the comment text, and subtitleView the same text set as
 * content through DateFormatter. setComment registers the comment as observed slot 0, so later
 * property changes arrive through onFieldChange and set dirty bits. executeBindings copies and
 * clears those bits under the lock, reads the comment once, and updates only the view groups whose
 * mask matches. The moderated flag shows titleView when false and subtitleView when true, never
 * both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.support.DateFormatter;

import org.joda.time.DateTime;

public class DetailTextBinding extends CommentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseViewIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;

    /**
     * Starts with every bit set, so hasPendingBindings is true before construction ends; the
     * constructor's invalidateAll then sets it to 0x4. Bit 0x1 means the comment was set or wholly
     * changed, 0x2 that property 62 changed, and 0x4 a full rebind.
     */
    private long dirtyFlags = -1;

    public DetailTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, 3 and 4 are titleView and subtitleView, and
        // 1 and 2 are the two TextViews handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds));
    }
    private DetailTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.authorName.setTag(null);
        this.commentText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[4];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, which both masks in executeBindings cover, so the first pass fills every
        // view even if no comment is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means some bit still waits for executeBindings, which resets the
            // field to 0.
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
                // Local field 0 is the comment registered in setComment; the local field count of
                // 1 leaves no other slot.
                return onFieldChanged((app.comments.Comment) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChanged(app.comments.Comment commentObj, int fieldId) {
        // Field id 0 means the whole object changed, so everything that depends on the comment is
        // marked through bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The field is copied into a local and cleared under the lock, so bits set by another
        // thread while binding runs stay set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DateTime submitDate = null;
        java.lang.String text = null;
        int textViewVGONE = 0;
        java.lang.String displayName = null;
        int titleViewVISIBLEViewSUBTITLEGONE = 0;
        boolean moderated = false;
        java.lang.CharSequence authorNameTextValue = null;
        app.comments.Comment comment = mComment;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                // With a null comment, text and displayName stay null and moderated stays false,
                // so the views show empty text in the non-moderated layout.
                if (comment != null) {
                    // read comment.text
                    text = comment.getText();
                    // read comment.moderated
                    moderated = comment.isModerated();
                    // read comment.displayName
                    displayName = comment.getDisplayName();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(moderated) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // read comment.moderated ? View.GONE : View.VISIBLE
                textViewVGONE = ((moderated) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read comment.moderated ? View.VISIBLE : View.GONE
                titleViewVISIBLEViewSUBTITLEGONE = ((moderated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read comment != null ? comment.submitDate : null
            submitDate = ((comment != null) ? (comment.getSubmitDate()) : (null));

                // read DateFormatter.format(comment != null ? comment.submitDate : null)
                authorNameTextValue = DateFormatter.format(submitDate);
        }
        // The date is re-read for any of the three bits; with a null comment, DateFormatter.format
        // receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.authorName, authorNameTextValue);
        }
        // Example: moderated true gives titleView GONE and subtitleView VISIBLE; false gives
        // titleView VISIBLE and subtitleView GONE, with authorName and commentText visibility also
        // driven by the same flag.
        if ((dirtyFlags & 0x5L) != 0) {
            DateFormatter.setVisible(this.authorName, moderated);
            TextViewBindingAdapter.setText(this.commentText, displayName);
            DateFormatter.setVisible(this.commentText, moderated);
            TextViewBindingAdapter.setText(this.
                    titleView, text);
            this.titleView.setVisibility(textViewVGONE);
            this.subtitleView.setVisibility(titleViewVISIBLEViewSUBTITLEGONE);
            DateFormatter.setVisible(this.subtitleView, moderated);
            DateFormatter.setContentText(this.subtitleView, text);
        }
    }
        @Override
    public void setComment(@Nullable app.comments.Comment Comment) {
        // Moves the observer to the new comment, so field changes on it, rather than on the
        // previous one, reach onFieldChange.
        updateRegistration(0, Comment);
        this.mComment = Comment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 8 is the id that setVariable routes to this method.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id makes the method return false, telling the caller this binding has no such
        // variable.
        if (8 == variableId) {
            setComment((app.comments.Comment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
