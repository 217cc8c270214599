/*
 * Fills an article header's texts, thumbnail and image visibility from an ArticleMetaHeader, a
 * ConnectivitySituation and a click listener. Setters and observed field changes OR bits into
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then recomputes only the values whose mask overlaps them. Bit 1 is the header, 2 the situation,
 * 4 the listener, 8 and 16 single header properties, 32 a situation property and 64 a full rebind.
 * The header and the situation sit in observer slots 0 and 1, so their property changes arrive
 * through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.DateFormatter;
import app.support.ImageBinder;
import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.data.entity.article.ThemeHeader;
import nl.fd.data.entity.card.teaser.Image;
import nl.fd.ui.misc.ConnectivitySituation;

public class ArticleHeaderBinding extends ItemArticleHeaderColumnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Layout root at mapping index 0, kept here only so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as pending until its first pass.
     */
    private long dirtyFlags = -1L;

    public ArticleHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIds));
    }

    /**
     * Turns a change reported by the observed situation into a dirty bit: field 0 sets bit 2, the
     * same bit setConnectivitySituation uses, and field 11 sets bit 32. Any other field returns
     * false, so no rebind is queued.
     */
    private boolean onChangeSituation(ConnectivitySituation situation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 sets bit 1, as setArticleMetaHeader does. Field 67 sets bit 8, which only mask 73
     * contains, so just the title text is refreshed. Field 51 sets bit 16, which only mask 81
     * contains, so just the formatted date is refreshed.
     */
    private boolean onChangeHeader(ArticleMetaHeader header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == 67) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 51) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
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
            // Bit 64 is part of every mask in executeBindings. A full rebind therefore recomputes
            // every view, and only a full rebind also applies font scaling and hides
            // updateDateView.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the header, 1 for the
        // situation.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ArticleMetaHeader) object, fieldId);
            case 1:
                return onChangeSituation((ConnectivitySituation) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and zeroing under the lock means bits that a setter sets on another thread
        // during this pass stay for the next pass and are not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are read once, so the whole pass works on the same objects even if a setter
        // replaces one midway.
        ArticleMetaHeader header = this.mArticleMetaHeader;
        ConnectivitySituation situation = this.mConnectivitySituation;
        String metaSubtitle = null;
        String metaTitle_header_richText = null;
        String metaThemeHeader_name = null;
        int connectivitySituationConnectedViewVISIBLEViewGONE = 0;
        Image imageUrl1 = null;
        CharSequence richText_header_publicationDate = null;
        View.OnClickListener clickListener = this.mClickListener;
        long dirtyFlagsEqualsArticleMetaHeader = dirtyFlags & 64L;
        if (dirtyFlagsEqualsArticleMetaHeader != 0) {
            if (dirtyFlagsEqualsArticleMetaHeader != 0) {
                dirtyFlags |= 512L;
            }
        }

        // Mask 81 is 64 | 16 | 1. A null header passes null to formatDate.
        boolean dirtyFlagsEqualsArticleMetaHeader2 = (dirtyFlags & 81L) != 0L;
        if (dirtyFlagsEqualsArticleMetaHeader2) {
            richText_header_publicationDate = DateFormatter.formatDate(
                    header != null ? header.getPublicationDate() : null, true);
        }
        // Mask 65 is 64 | 1. With a null header the theme name and image stay null and the article
        // id stays 0, so the id string ends in 0.
        boolean dirtyFlagsEqualsArticleMetaHeader3 = (dirtyFlags & 65L) != 0L;
        if (dirtyFlagsEqualsArticleMetaHeader3) {
            ThemeHeader themeHeader = null;
            long articleId = 0L;
            if (header != null) {
                themeHeader = header.getThemeHeader();
                articleId = header.getArticleId();
            }
            if (themeHeader != null) {
                metaThemeHeader_name = themeHeader.getName();
                imageUrl1 = themeHeader.getImage();
            }
            metaSubtitle = "Debug build only - article ID " + articleId;
        }
        // Mask 73 is 64 | 8 | 1. With a null header the title stays null and the view's text is
        // cleared.
        boolean dirtyFlagsEqualsArticleMetaHeader4 = (dirtyFlags & 73L) != 0L;
        if (dirtyFlagsEqualsArticleMetaHeader4 && header != null) {
            metaTitle_header_richText = header.getTitle();
        }

        // Mask 98 is 64 | 32 | 2. A null situation counts as disconnected, so the image becomes
        // GONE; isConnected() returning true gives VISIBLE.
        boolean betweenDateAndDirtyFlags = (dirtyFlags & 98L) != 0L;
        boolean connectivitySituationIsConnected = false;
        if (betweenDateAndDirtyFlags) {
            if (situation != null) {
                connectivitySituationIsConnected = situation.isConnected();
            }

            if (betweenDateAndDirtyFlags) {
                if (connectivitySituationIsConnected) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            connectivitySituationConnectedViewVISIBLEViewGONE = connectivitySituationIsConnected ? View.VISIBLE : View.GONE;
        }
        // Mask 68 is 64 | 4, so the listener is applied on a full pass or after setClickListener.
        // A null listener is passed on as it is.
        if ((dirtyFlags & 68L) != 0) {
            this.titleView.setOnClickListener(clickListener);
            this.imageView.setOnClickListener(clickListener);
            this.dateView.setOnClickListener(clickListener);
        }
        if (dirtyFlagsEqualsArticleMetaHeader2) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, richText_header_publicationDate);
        }
        // Runs only on a full rebind, which happens once after construction and again after any
        // later invalidateAll; updateDateView is hidden here while its text is still filled in
        // below.
        if ((dirtyFlags & 64L) != 0) {
            FontScaling.applyFontScale(this.titleView, true);
            FontScaling.applyFontScale(this.subtitleView, true);
            FontScaling.applyFontScale(this.dateView, true);
            this.updateDateView.setVisibility(View.GONE);
            FontScaling.applyFontScale(this.updateDateView, true);
        }
        if (dirtyFlagsEqualsArticleMetaHeader4) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, metaTitle_header_richText);
        }
        if (betweenDateAndDirtyFlags) {
            this.imageView.setVisibility(connectivitySituationConnectedViewVISIBLEViewGONE);
        }
        // The thumbnail and both texts come from the values computed under mask 65.
        if (dirtyFlagsEqualsArticleMetaHeader3) {
            ImageBinder.loadThumbnail(this.imageView, imageUrl1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, metaThemeHeader_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateDateView, metaSubtitle);
        }
    }

    @Override
    public void setConnectivitySituation(@Nullable ConnectivitySituation situation) {
        // Moves observer slot 1 to the new object, so its later property changes reach
        // onChangeSituation and the previous object is no longer watched.
        updateRegistration(1, situation);
        this.mConnectivitySituation = situation;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setArticleMetaHeader(@Nullable ArticleMetaHeader header) {
        // Moves observer slot 0 to the new header, so its property changes reach onChangeHeader.
        updateRegistration(0, header);
        this.mArticleMetaHeader = header;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 36 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The listener is not observable, so it is stored without updateRegistration and only bit
        // 4 marks it.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    private ArticleHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
                                 @NonNull Object[] bindings) {
        // 2 is the number of observer slots and matches the two updateRegistration slots. The five
        // child views go to the superclass, while the root at index 0 is kept here.
        super(bindingComponent, view, 2
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        this.dateView.setTag(null);
        this.updateDateView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets bit 64, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 12, 36 and 45 route to the three setters, and any other id returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (12 == variableId) {
            setConnectivitySituation((ConnectivitySituation) variable);
        }
        else if (36 == variableId) {
            setArticleMetaHeader((ArticleMetaHeader) variable);
        }
        else if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
