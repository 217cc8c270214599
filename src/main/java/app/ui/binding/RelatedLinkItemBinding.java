/*
 * Base binding for a related-link row. It exposes the row root, icon, title and subtitle views and
 * holds three variables: a RelatedLink, a click listener and a PageTheme. A subclass implements
 * their abstract setters. Both inflate overloads end in inflateInternal with the item_related_link
 * layout; the three-argument form passes DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.article.RelatedLink;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public abstract class RelatedLinkItemBinding extends ViewDataBinding {

  @NonNull
  public final View root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The three protected variables are set only through the abstract setters and read by the
   * subclass when it binds.
   */
  protected RelatedLink relatedLink;

  protected View.OnClickListener clickListener;

  protected PageTheme pageTheme;

  protected RelatedLinkItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, View root, ImageView icon, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setRelatedLink(@Nullable RelatedLink relatedLink);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setPageTheme(@Nullable PageTheme pageTheme);

  @NonNull
  public static RelatedLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RelatedLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library creates for this layout; with attachToRoot
    // true the view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_related_link, root, attachToRoot, component);
  }
}
