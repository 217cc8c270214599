/*
 * Fills a newsletter teaser card from one NewsletterTeaser. The schedule, name and description go
 * into text views, one image URL is loaded into two image views, and the subscribed flag chooses
 * between showing the button and showing the author view. Which view of each pair is visible
 * depends on the R.bool.isSmall resource, and that is applied only on a full invalidation.
 * setTeaser sets bit 0x1 and requests a rebind; the teaser is not observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.support.BindingAdapters;
import app.support.ImageBinder;
import com.google.android.material.button.MaterialButton;
import nl.fd.data.entity.card.teaser.NewsletterTeaser;
import nl.fdmg.fd.R;

public class TeaserCardBinding extends CardTeaserNewsletterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 9 to 14 are listed. Slots 1 to 8 are the views this class writes to, reached
        // without an id entry, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 9);
        sViewsWithIds.put(R.id.top_barrier, 10);
        sViewsWithIds.put(R.id.text_height_ruler, 11);
        sViewsWithIds.put(R.id.bottom_barrier, 12);
        sViewsWithIds.put(R.id.bottom_layout, 13);
        sViewsWithIds.put(R.id.button_barrier, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public TeaserCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the array size, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TeaserCardBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // bindings[12], the bottom barrier, is passed first and bindings[9], the top layout, last.
        super(bindingComponent, root, 0
                , (Barrier) bindings[12]
                , (ConstraintLayout) bindings[13]
                , (Barrier) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (MaterialButton) bindings[8]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (View) bindings[11]
                , (Barrier) bindings[10]
                , (ConstraintLayout) bindings[9]
                );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tag.setTag(null);
        this.date.setTag(null);
        this.headline.setTag(null);
        this.description.setTag(null);
        this.author.setTag(null);
        this.button.setTag(null);
        this.image.setTag(null);
        this.thumbnail.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the dummy bit. It alone drives the isSmall visibility block, and together
            // with the teaser bit it drives the content block.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsletterTeaser teaser = mTeaser;

        if ((dirtyFlags & 0x2L) != 0) {
            // isSmall is read through each view's resources, and only when the dummy bit is set.
            boolean imageSmallIsSmall = image.getResources().getBoolean(R.bool.isSmall);
            boolean titleLargeIsSmall = headline.getResources().getBoolean(R.bool.isSmall);
            boolean titleSmallIsSmall = date.getResources().getBoolean(R.bool.isSmall);
            boolean imageLargeIsSmall = thumbnail.getResources().getBoolean(R.bool.isSmall);
            dirtyFlags |= imageSmallIsSmall ? 0x8L : 0x4L;
            dirtyFlags |= titleLargeIsSmall ? 0x2000L : 0x1000L;
            dirtyFlags |= titleSmallIsSmall ? 0x200L : 0x100L;
            dirtyFlags |= imageLargeIsSmall ? 0x800L : 0x400L;
        }

        String imageUrl = null;
        String labelText = null;
        String titleText = null;
        String descriptionText = null;
        int buttonVisibility = 0;
        int hintVisibility = 0;
        // 0x3 is the teaser or dummy bit. A null teaser leaves the texts and the URL null and
        // subscribed false.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean subscribed = false;
            if (teaser != null) {
                imageUrl = teaser.getImageUrl();
                subscribed = teaser.isSubscribed();
                titleText = teaser.getName();
                labelText = teaser.getSchedule();
                descriptionText = teaser.getDescription();
            }
            dirtyFlags |= subscribed ? 0xa0L : 0x50L;
            // read subscribed ? View.VISIBLE : View.GONE
            buttonVisibility = subscribed ? View.VISIBLE : View.GONE;
            // read subscribed ? View.GONE : View.VISIBLE
            hintVisibility = subscribed ? View.GONE : View.VISIBLE;
        }
        // Example: when subscribed is true, the button is VISIBLE and the author view GONE. When
        // it is false, or the teaser is null, the reverse holds.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(tag, labelText);
            // The date and headline views both receive the teaser's name. The isSmall block
            // decides which of the two is shown.
            TextViewBindingAdapter.setText(date, titleText);
            TextViewBindingAdapter.setText(headline, titleText);
            TextViewBindingAdapter.setText(description, descriptionText);
            author.setVisibility(hintVisibility);
            button.setVisibility(buttonVisibility);
            // Both image views load the same URL, with width and height both taken from the same
            // dimension resource.
            ImageBinder.loadUrl(image, imageUrl, image.getResources().getDimension(R.dimen.horizontalCardSquareImageSmall), image.getResources().getDimension(R.dimen.horizontalCardSquareImageSmall));
            ImageBinder.loadUrl(thumbnail, imageUrl, thumbnail.getResources().getDimension(R.dimen.horizontalCardSquareImageSmall), thumbnail.getResources().getDimension(R.dimen.horizontalCardSquareImageSmall));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // When isSmall is true, date and image are shown and headline and thumbnail are
            // hidden. When it is false, the opposite pair is shown.
            date.setVisibility(date.getResources().getBoolean(R.bool.isSmall) ? View.VISIBLE : View.GONE);
            headline.setVisibility(headline.getResources().getBoolean(R.bool.isSmall) ? View.GONE : View.VISIBLE);
            image.setVisibility(image.getResources().getBoolean(R.bool.isSmall) ? View.VISIBLE : View.GONE);
            BindingAdapters.setTestTag(image, "card_teaser_category:teaser_image");
            thumbnail.setVisibility(thumbnail.getResources().getBoolean(R.bool.isSmall) ? View.GONE : View.VISIBLE);
            BindingAdapters.setTestTag(thumbnail, "card_teaser_category:teaser_image");
        }
    }

    @Override
    public void setTeaser(@Nullable NewsletterTeaser teaser) {
        // The teaser is not registered for observation, so changing its contents in place does not
        // refresh the card until setTeaser is called again.
        mTeaser = teaser;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teaser
        flag 1 (0x2L): dummy
        flag 2 (0x4L): !image isSmall
        flag 3 (0x8L): image isSmall
        flag 4 (0x10L): !teaser.subscribed
        flag 5 (0x20L): teaser.subscribed
        flag 6 (0x40L): !teaser.subscribed
        flag 7 (0x80L): teaser.subscribed
        flag 8 (0x100L): !date isSmall
        flag 9 (0x200L): date isSmall
        flag 10 (0x400L): !thumbnail isSmall
        flag 11 (0x800L): thumbnail isSmall
        flag 12 (0x1000L): !headline isSmall
        flag 13 (0x2000L): headline isSmall
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 42 is accepted, and it is the same id that setTeaser notifies with.
        if (42 == variableId) {
            setTeaser((NewsletterTeaser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
