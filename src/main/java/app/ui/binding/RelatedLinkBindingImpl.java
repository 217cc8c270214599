/*
 * Fills a related-link row from a RelatedLink, a PageTheme and a click listener. Each setter
 * stores its value, sets one bit in dirtyFlags and asks for a rebind. executeBindings later takes
 * and clears the bits and updates only the views whose inputs changed. The link's prefix becomes
 * the title, which is hidden when empty, and its lead text becomes the subtitle. The theme's
 * accent colours the title, and the listener goes on the article container.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.article.FontScaling;
import nl.fd.data.entity.article.RelatedLink;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public class RelatedLinkBindingImpl extends RelatedLinkItemBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps the ids of the two views that take no bound values to their slots, 4 and 5, in the array
   * that mapBindings fills.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.article_content, 4);
    viewIdMap.put(R.id.icon_chevron_right, 5);
  }

  private final LinearLayout rootLayout;

  private final ConstraintLayout articleLayout;

  /**
   * Bits: 0x1 link, 0x2 theme, 0x4 listener, 0x8 full rebind. The field starts with every bit set,
   * and the constructor's invalidateAll narrows it to 0x8.
   */
  private long dirtyFlags = -1L;

  public RelatedLinkBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private RelatedLinkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0 for observing the RelatedLink, which setRelatedLink
    // registers.
    super(bindingComponent, root, 1
        , (View) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.articleLayout = (ConstraintLayout) bindings[1];
    this.articleLayout.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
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
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onLinkChanged((RelatedLink) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 marks the link dirty and returns true; any other id is ignored.
   */
  private boolean onLinkChanged(RelatedLink object, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter running meanwhile sets a fresh
    // bit and triggers another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    PageTheme pageTheme = this.pageTheme;
    android.view.View.OnClickListener clickListener = this.clickListener;
    String linkSubtitle = null;
    RelatedLink relatedLink = this.relatedLink;
    int linkPageAccent = 0;
    String linkTitle = null;
    int titleVisibility = 0;

    // Mask 0xa means theme or full rebind. With a null theme the accent stays 0, which as a colour
    // int gives fully transparent title text.
    if (((dirtyFlags & 0xaL) != 0) && pageTheme != null) {
      linkPageAccent = pageTheme.getPageAccent();
    }
    // Mask 0x9 means link or full rebind. A null link leaves both texts null, so the title is
    // hidden. For example, prefix "" gives GONE and prefix "Also" gives VISIBLE.
    if ((dirtyFlags & 0x9L) != 0) {
        if (relatedLink != null) {
            linkSubtitle = relatedLink.getLeadText();
            linkTitle = relatedLink.getPrefix();
        }
        boolean titleHasContent = !TextUtils.isEmpty(linkTitle);
        if((dirtyFlags & 0x9L) != 0) {
            if(titleHasContent) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        titleVisibility = titleHasContent ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // Mask 0xc means listener or full rebind; a null listener clears the click handler.
    if ((dirtyFlags & 0xcL) != 0) {
      this.articleLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, linkTitle);
      this.title.setVisibility(titleVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, linkSubtitle);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.title.setTextColor(linkPageAccent);
    }
    // Only a full rebind (0x8), such as the first pass after construction, applies the font scale
    // to both texts.
    if ((dirtyFlags & 0x8L) != 0) {
      FontScaling.applyFontScale(this.title, true);
      FontScaling.applyFontScale(this.subtitle, true);
    }
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public void setPageTheme(PageTheme PageTheme) {
    this.pageTheme = PageTheme;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setRelatedLink(RelatedLink RelatedLink) {
    // Moves observation of field slot 0 to the new link, so later changes to it reach
    // onFieldChange.
    updateRegistration(0, RelatedLink);
    this.relatedLink = RelatedLink;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (45 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (47 == variableId) {
      setPageTheme((PageTheme) variable);
    }
    else if (52 == variableId) {
      setRelatedLink((RelatedLink) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
