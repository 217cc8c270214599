/*
 * Binds an author header card: an image, two follow buttons and their listeners, driven by five
 * variables (author, followed, expanded, a click listener and a long-click listener). Each setter
 * stores its value in the inherited field, ORs its own bit into dirtyFlags under the object's lock
 * and asks for a rebind. executeBindings later takes and clears that mask in one locked step and
 * refreshes only the views whose mask matches. The constructor maps the inflated views to slots,
 * clears their binding tags and marks everything dirty, so the first pass binds every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.BindingAdapters;
import app.support.ImageBinder;
import follow.FollowViewHolder;
import nl.fd.data.entity.article.Author;
import nl.fd.data.entity.card.teaser.Image;
import nl.fd.personalization.ui.FollowButtonUtils;
import nl.fdmg.fd.R;

public class AuthorFollowBinding extends CardAuthorHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bit mask, read and written only while holding this object's lock: 1 click
     * listener, 2 long-click listener, 4 followed, 8 expanded, 16 author, 32 full invalidation.
     */
    private long dirtyFlags;

    public AuthorFollowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array; slots 4 to 8 come from the id table below, and the
        // private constructor casts every slot to its view class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
            // Assigning 32 rather than OR-ing is enough, because every mask tested in
            // executeBindings contains 32, so a full pass refreshes all views whatever bits were
            // set before.
            dirtyFlags = (long) 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes a local field count of 0, so no observable fields are registered
        // and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        String authorFollowButtonJavaLangObjectAuthorFollowButton = null;
        String topicFollowButtonJavaLangObjectTopicFollowButton = null;
        long dirtyFlags = (long) 0;
        // Copy and reset the mask in one locked step; a setter that runs while views are being
        // updated then sets a bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = (long) 0;
        }

        // Each setter marks its own bit; bit 32 (full invalidation) is part of every mask.
        OnClickListener clickListener = this.clickListener;
        OnClickListener longClickListener = this.longClickListener;
        Boolean followed = this.followed;
        boolean expanded = this.expanded;
        Author author = this.author;
        boolean followedBoolean = false;
        Image imageImage = null;
        // 44 is 32|8|4: a change to followed or expanded unboxes followed, and safeUnbox turns a
        // null Boolean into false.
        if ((dirtyFlags & 44) != 0) {
            followedBoolean = ViewDataBinding.safeUnbox(followed);
        }
        // 48 is 32|16, so only an author change or a full pass rebuilds the tags and the image;
        // with a null author the name and image stay null and the tags read "authorFollowButton
        // null" and "topicFollowButton null".
        if ((dirtyFlags & 48) != 0) {
            String authorFullName = null;
            if (author != null) {
                authorFullName = author.getFullName();
                imageImage = author.getAuthorImage();
            }
            authorFollowButtonJavaLangObjectAuthorFollowButton = new StringBuilder().append("authorFollowButton ").append
                    (author).toString();
            topicFollowButtonJavaLangObjectTopicFollowButton = new StringBuilder().append("topicFollowButton ").append
                    (authorFullName).toString();
        }

        if ((dirtyFlags & 33) != 0) {
            authorFollowButton.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 48) != 0) {
            BindingAdapters.setViewTag(authorFollowButton, authorFollowButtonJavaLangObjectAuthorFollowButton);
            BindingAdapters.setViewTag(topicFollowButton, topicFollowButtonJavaLangObjectTopicFollowButton);
            ImageBinder.loadFullSize(authorImage, imageImage);
        }

        // 40 is 32|8, so this runs for expanded changes only; setting followed alone (bit 4) skips
        // it.
        if ((dirtyFlags & 40) != 0) {
            FollowViewHolder.bindFollowButton(authorFollowButton, expanded, null, null, false);
        }

        // 34 is 32|2: the long-click listener is attached as the ordinary click listener of the
        // topic follow button.
        if ((dirtyFlags & 34) != 0) {
            topicFollowButton.setOnClickListener(longClickListener);
        }

        // Same 44 mask as the unboxing above, so followedBoolean here is always freshly computed;
        // for example setFollowed alone gives mask 4, which matches 44 but not 40.
        if ((dirtyFlags & 44) != 0) {
            FollowButtonUtils.applyFollowState(topicFollowButton, expanded, followedBoolean, null, 0);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.interest_type, 4);
        sViewsWithIds.put(R.id.author_name, 5);
        sViewsWithIds.put(R.id.author_intro, 6);
        sViewsWithIds.put(R.id.author_contact, 7);
        sViewsWithIds.put(R.id.follow_button_container, 8);
    }

    private AuthorFollowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[2], (TextView)
                bindings[3], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView)
                bindings[6], (TextView) bindings[5], (FrameLayout) bindings[8], (TextView) bindings[4]);
        // -1 marks every bit pending until invalidateAll, called last, narrows the mask to 32.
        dirtyFlags = -1;
        // Reset the tags mapBindings used to find these views; executeBindings later gives the two
        // buttons their own tags.
        authorFollowButton.setTag(null);
        topicFollowButton.setTag(null);
        authorHeaderLayout.setTag(null);
        authorImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAuthor(@Nullable Author author) {
        super.author = author;
        synchronized (this) {
            // The bit is set before requestRebind so that the scheduled executeBindings sees the
            // author change.
            dirtyFlags |= (long) 16;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setFollowed(@Nullable Boolean followed) {
        super.followed = followed;
        synchronized (this) {
            dirtyFlags |= (long) 4;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= (long) 8;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setLongClickListener(@Nullable OnClickListener longClickListener) {
        super.longClickListener = longClickListener;
        synchronized (this) {
            dirtyFlags |= (long) 2;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a generic variable id to its typed setter; ids 5, 25, 26, 72 and 73 are the same
        // ones each setter reports through notifyPropertyChanged, and a value of the wrong type
        // fails its cast.
        if (5 == variableId) {
            setAuthor((Author) variable);
        }
        else if (25 == variableId) {
            setFollowed((Boolean) variable);
        }
        else if (26 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (72 == variableId) {
            setClickListener((OnClickListener) variable);
        }
        else if (73 == variableId) {
            setLongClickListener((OnClickListener) variable);
        }
        else {
            // Any other id leaves all state untouched and reports false.
            variableSet = false;
        }
        return variableSet;
    }
}
