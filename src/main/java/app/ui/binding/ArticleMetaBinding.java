/*
 * Binds an ArticleMetaHeader, a ConnectivitySituation and a click listener onto the rubric
 * header's views. Each setter stores its value and calls invalidateAll, which marks the binding
 * dirty and requests a rebind; executeBindings later clears the flag and writes every view from
 * the stored fields. The dirty flag is only read or written under the instance lock. Values are
 * set only through the typed setters, since setVariable takes none.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.support.DateFormatter;
import app.support.ImageBinder;
import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.data.entity.article.ThemeHeader;
import nl.fd.ui.misc.ConnectivitySituation;

/**
 * item_article_header_rubriek, bound like the column header (ArticleHeaderBinding): the title, the
 * publication date, the theme name as badge and its image, shown only while connected. Every
 * setter rebinds everything; slots 0 and 1 observe the header and the connectivity.
 */
public class ArticleMetaBinding extends ItemArticleHeaderRubriekBinding {

  /**
   * Starts true so the first pass writes the views even before any setter runs.
   */
  private boolean dirty = true;

  public ArticleMetaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the layout's 8 views: index 0 is the root, and indexes 1 to 7 go to the superclass
    // in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }

  private ArticleMetaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2, (TextView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4], (View) bindings[5], (ImageView) bindings[6],
        (TextView) bindings[7]);
    ((View) bindings[0]).setTag(null);
    // Every mapped view gets a null tag before setRootTag sets the root's own.
    for (int i = 1; i < 8; i++) {
      ((View) bindings[i]).setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setConnectivitySituation(@Nullable ConnectivitySituation situation) {
    // Registering before storing means a null situation is simply stored; executeBindings then
    // treats it as offline.
    updateRegistration(1, situation);
    this.mConnectivitySituation = situation;
    invalidateAll();
  }

  @Override
  public void setArticleMetaHeader(@Nullable ArticleMetaHeader header) {
    updateRegistration(0, header);
    this.mArticleMetaHeader = header;
    invalidateAll();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // The listener is not observed, only stored; a new one takes effect at the next rebind.
    this.mClickListener = clickListener;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id, so a variable set by id is ignored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    // Any change on either observed object marks the binding dirty, whatever the field id.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the fields are read, so a change arriving during this pass sets it again
      // and causes another pass.
      dirty = false;
    }
    ArticleMetaHeader header = mArticleMetaHeader;
    ThemeHeader themeHeader = header != null ? header.getThemeHeader() : null;
    boolean connected = mConnectivitySituation != null && mConnectivitySituation.isConnected();
    TextViewBindingAdapter.setText(title, header != null ? header.getTitle() : null);
    // A null header gives a null date, which the formatter shows as an empty string.
    TextViewBindingAdapter.setText(date,
        DateFormatter.formatDate(header != null ? header.getPublicationDate() : null, true));
    TextViewBindingAdapter.setText(badge, themeHeader != null ? themeHeader.getName() : null);
    // The thumbnail is loaded even when offline; only its visibility depends on connectivity.
    ImageBinder.loadThumbnail(image, themeHeader != null ? themeHeader.getImage() : null);
    image.setVisibility(connected ? View.VISIBLE : View.GONE);
    // Title, image and badge share one listener; a null listener clears clicks on all three.
    title.setOnClickListener(mClickListener);
    image.setOnClickListener(mClickListener);
    badge.setOnClickListener(mClickListener);
  }
}
