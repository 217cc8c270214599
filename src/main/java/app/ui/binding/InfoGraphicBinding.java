/*
 * Binds an infographic item made of a root LinearLayout, an article ImageView and an included
 * offline-message layout, using five variables: connectivity, graphic, text, theme and position.
 * Each setter stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under a lock and updates only the outputs whose inputs
 * changed. The image is shown only when connected, gets the graphic's name as its content
 * description, and is loaded through ImageBinder with the theme's page background and the
 * position. Text and connectivity are passed on to the contained binding in dataBindingComponent,
 * which is then executed as well.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.support.ImageBinder;
import nl.fd.data.entity.article.InfoGraphicXT;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public class InfoGraphicBinding extends ItemInfographicBinding
{
    /**
     * Sized for three binding slots, matching the count passed to mapBindings; the constructor
     * reads slot 0 as the root and slot 1 as the image.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewsWithIds;

    static {
        // The offline message layout is included at binding index 2.
        includes.setIncludes(0, new String[] {"offline_message_layout"},
                new int[] {2}, new int[] {R.layout.offline_message_layout});
        viewsWithIds = null;
    }

    /**
     * Pending-change bits: 0x1 is the included layout, 0x2 connectivity, 0x4 theme, 0x8 graphic,
     * 0x10 position, 0x20 text, 0x40 connectivity field 11 and 0x80 a full refresh. It starts with
     * every bit set, so a pass is pending even before the constructor's invalidateAll replaces the
     * value with 0x80.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    private final ImageView articleImage;

    public InfoGraphicBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    /**
     * Slot 2 goes to the superclass as the included binding, and setContainedBinding then
     * registers dataBindingComponent. invalidateAll comes last so that the first full pass runs
     * only after both views are stored.
     */
    private InfoGraphicBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ConnectivityItemBinding) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.articleImage = (ImageView) bindings[1];
        this.articleImage.setTag(null);
        setContainedBinding(dataBindingComponent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit 0x80, which every mask in executeBindings contains,
            // so the next pass recomputes and reapplies every value; the contained binding is
            // invalidated too.
            dirtyFlags = 128L;
        }
        dataBindingComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dataBindingComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included layout and 1 is the connectivity object that
        // setConnectivity registers; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onOfflineLayoutChanged((ConnectivityItemBinding) object, fieldId);
            case 1 :
                return onSituationChanged((ConnectivitySituation) object, fieldId);
        }
        return false;
    }
    private boolean onOfflineLayoutChanged(ConnectivityItemBinding arbitraryJavaObject, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole connectivity object as changed (0x2). fieldId 11 sets 0x40, which
     * executeBindings tests only when it recomputes the image's visibility. Any other field id is
     * ignored and returns false.
     */
    private boolean onSituationChanged(ConnectivitySituation arbitraryJavaObject, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them under the lock, so changes that arrive during the pass
        // set fresh bits and are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String graphicName = null;
        int pageBackground = 0;
        nl.fd.ui.pagetheme.PageTheme theme = this.theme;
        nl.fd.data.entity.article.InfoGraphicXT.Graphic graphic = this.graphic;
        boolean connectivityIsConnected = false;
        int positionGetConnectionIconOrHide = 0;
        nl.fd.data.entity.card.teaser.Image graphicImage = null;
        nl.fd.ui.misc.ConnectivitySituation connectivity = this.connectivity;
        android.text.Spanned text = this.text;
        int position = this.position;

        // Mask 0x9c covers theme, graphic, position and full refresh, each of which needs a new
        // image load. A null theme leaves pageBackground at 0, and a null graphic leaves
        // graphicImage null.
        if ((dirtyFlags & 0x9cL) != 0) {

                if (theme != null) {
                    pageBackground = theme.getPageBackground();
                }
                if (graphic != null) {
                    graphicImage = graphic.getImage();
                }

            // The name is read only on a graphic change or a full refresh (0x88), so a theme or
            // position change alone leaves the content description as it was.
            if ((dirtyFlags & 0x88L) != 0) {

                    if (graphic != null) {
                        graphicName = graphic.getName();
                    }
            }
        }
        // Mask 0xc2 covers the connectivity object, its field 11 and full refresh, and a null
        // connectivity counts as not connected. For example, setConnectivity with isConnected()
        // false sets 0x2, so this block yields 8, which is View.GONE, and hides the image; when
        // connected it yields 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xc2L) != 0) {

                if (connectivity != null) {
                    connectivityIsConnected = connectivity.isConnected();
                }
            if((dirtyFlags & 0xc2L) != 0) {
                if(connectivityIsConnected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                positionGetConnectionIconOrHide = ((connectivityIsConnected) ? (0) : (8));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The content description is applied only when the build SDK is at least 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                this.articleImage.setContentDescription(graphicName);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.articleImage.setVisibility(positionGetConnectionIconOrHide);
        }
        if ((dirtyFlags & 0x9cL) != 0) {

            // The image, position and page background go in together, so a change in any one of
            // them reloads the image with all three current values.
            ImageBinder.loadFittedImage(this.articleImage, graphicImage, position, pageBackground);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // This binding's own views do not show the text; it is passed to the contained binding
            // on a text change or a full refresh (0xa0).
            this.dataBindingComponent.setText(text);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Mask 0x82 forwards connectivity when it is reassigned or on a full refresh, but not
            // on a field 11 change alone, which only affects visibility here.
            this.dataBindingComponent.setSituation(connectivity);
        }
        // Runs the contained binding's pending work in the same pass, after its inputs have been
        // set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(dataBindingComponent);
    }

    @Override
    public void setConnectivity(ConnectivitySituation connectivity) {
        // Registering under local id 1 routes later field changes of this object to
        // onSituationChanged; this happens before the field is assigned.
        updateRegistration(1, connectivity);
        this.connectivity = connectivity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setGraphic(InfoGraphicXT.Graphic graphic) {
        this.graphic = graphic;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setText(Spanned text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setTheme(PageTheme theme) {
        this.theme = theme;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Maps variable ids 12, 21, 44, 47 and 48 to the typed setters and returns false for any other
     * id. Position is unboxed from the Object, so passing null for id 48 throws a
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setConnectivity((ConnectivitySituation) variable);
        }
        else if (21 == variableId) {
            setGraphic((InfoGraphicXT.Graphic) variable);
        }
        else if (44 == variableId) {
            setText((Spanned) variable);
        }
        else if (47 == variableId) {
            setTheme((PageTheme) variable);
        }
        else if (48 == variableId) {
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
