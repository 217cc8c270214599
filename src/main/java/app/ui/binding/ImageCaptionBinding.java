/*
 * Shows an image with its caption in a LinearLayout, and hides all three views when there is no
 * connectivity. Each setter stores its value, sets its own dirty bit and requests a rebind. The
 * image and the connectivity situation are also observed, so their own property changes reach
 * onFieldChange and set bits without any setter call. executeBindings takes and clears the mask
 * under the lock, then updates each group of views only when that group's mask overlaps the
 * changed bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.articleview.FdmgImageHolder;
import app.support.ImageBinder;
import nl.fd.data.entity.RichText;
import nl.fd.data.entity.article.FdmgImage;
import nl.fd.data.entity.card.teaser.Image;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;

public class ImageCaptionBinding extends ItemImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id. All three bound views are reached by their slots, 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ImageCaptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageCaptionBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The two local fields are slot 0 for the image and slot 1 for the situation. They match
        // the ids passed to updateRegistration in the setters and the cases in onFieldChange.
        super(bindingComponent, root, 2);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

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
            // 0x20 is the dummy bit. Every mask in executeBindings includes it, so a full
            // invalidation refreshes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeImage((FdmgImage) object, fieldId);
            case 1 :
                return onChangeSituation((ConnectivitySituation) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImage(FdmgImage image, int fieldId) {
        // fieldId 0 means the observed object as a whole changed, so it sets the same bit as
        // calling setImage.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSituation(ConnectivitySituation situation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared under the lock. A setter that runs during this pass
            // therefore sets a fresh bit and causes another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        PageTheme pageTheme = mPageTheme;
        FdmgImage image = mImage;
        ConnectivitySituation situation = mSituation;
        int index = mIndex;
        String captionText = null;
        Image imageImage = null;
        int visibility = View.VISIBLE;
        int pageBackground;

        // 0x2d covers the image, pageTheme, index and dummy bits, which are all inputs to the
        // image loader. pageBackground falls back to 0 when there is no theme or when this block
        // is skipped.
        if ((dirtyFlags & 0x2dL) != 0) {
            pageBackground = pageTheme != null ? pageTheme.getPageBackground() : 0;
            imageImage = image != null ? image.getImage() : null;
            // The caption depends only on the image, so its mask is 0x21 (image or dummy). A null
            // image or a null caption leaves captionText null.
            if ((dirtyFlags & 0x21L) != 0) {
                RichText captionAndCredit;
                if (image != null) {
                    // read image.captionAndCredit
                    captionAndCredit = image.getCaptionAndCredit();
                } else {
                    captionAndCredit = null;
                }
                if (captionAndCredit != null) {
                    captionText = captionAndCredit.toString();
                }
            }
        } else {
            pageBackground = 0;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            boolean connected;
            // A null situation counts as disconnected, so all three views become GONE.
            if (situation != null) {
                // read situation.connected
                connected = situation.isConnected();
            } else {
                connected = false;
            }
            dirtyFlags |= connected ? 0x80L : 0x40L;
            // read situation.connected ? View.VISIBLE : View.GONE
            if (!connected) {
                visibility = View.GONE;
            }
        }
        // Example: setConnectivity sets 0x2. Since 0x2 & 0x32 is non-zero, visibility is applied.
        // Since 0x2 & 0x21 and 0x2 & 0x2d are both 0, the caption is not rewritten and the image
        // is not reloaded.
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView0.setVisibility(visibility);
            this.mboundView1.setVisibility(visibility);
            this.mboundView2.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The content description is only set when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(captionText);
            }
            // The caption view is filled from the image object by a helper. The caption text
            // computed above is used only as the image's content description.
            FdmgImageHolder.showCaption(mboundView2, image);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            // Example: setIndex alone sets 0x8, and only this mask matches it. So a new index
            // reloads the image and touches nothing else.
            ImageBinder.loadFittedImage(mboundView1, imageImage, index, pageBackground);
        }
    }

    @Override
    public void setConnectivity(@Nullable ConnectivitySituation situation) {
        // Registering slot 1 before storing the field means that later property changes of this
        // situation reach onChangeSituation. It replaces whatever was registered in that slot
        // before.
        updateRegistration(1, situation);
        mSituation = situation;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The id 12 here is the same one that setVariable routes to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable FdmgImage image) {
        updateRegistration(0, image);
        mImage = image;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setPageTheme(@Nullable PageTheme pageTheme) {
        // pageTheme and index are not registered for observation, so only calls to their setters
        // update them.
        mPageTheme = pageTheme;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setIndex(int index) {
        mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): situation
        flag 2 (0x4L): pageTheme
        flag 3 (0x8L): index
        flag 4 (0x10L): situation property 11
        flag 5 (0x20L): dummy
        flag 6 (0x40L): situation not connected
        flag 7 (0x80L): situation connected
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id sends the value to the setter that uses the same id in notifyPropertyChanged.
        // Unknown ids return false, which tells the caller the variable does not belong to this
        // layout.
        if (12 == variableId) {
            setConnectivity((ConnectivitySituation) variable);
        }
        else if (16 == variableId) {
            setImage((FdmgImage) variable);
        }
        else if (47 == variableId) {
            setPageTheme((PageTheme) variable);
        }
        else if (48 == variableId) {
            // The cast unboxes through Integer, so a null or non-Integer value throws instead of
            // setting the index.
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
