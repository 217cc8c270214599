/*
 * Binds the column-style article header item. It exposes five located views: date, update date,
 * title, subtitle and image. It also holds three bindable inputs: the header metadata, the
 * connectivity situation and a click listener. The abstract setters receive those inputs, and a
 * concrete subclass turns them into view updates; inflate creates the binding from the header
 * column layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public abstract class ItemArticleHeaderColumnBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView updateDateView;

  /**
   * Header data to display; the setter accepts null.
   */
  @Bindable
  protected ArticleMetaHeader mArticleMetaHeader;

  /**
   * Connectivity input kept beside the header; the concrete subclass decides how it affects the
   * views.
   */
  @Bindable
  protected ConnectivitySituation mConnectivitySituation;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ItemArticleHeaderColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateView, TextView subtitleView, ImageView imageView,
      TextView titleView, TextView updateDateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.subtitleView = subtitleView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.updateDateView = updateDateView;
  }

  public abstract void setArticleMetaHeader(@Nullable ArticleMetaHeader articleMetaHeader);

  public abstract void setConnectivitySituation(
      @Nullable ConnectivitySituation connectivitySituation);

  /**
   * Like the other setters, this only declares the contract; storing and applying the listener is
   * left to the subclass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ItemArticleHeaderColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleHeaderColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header column layout under root, attaching when attachToRoot is true, and
    // returns its binding cast to this type.
    return ViewDataBinding.<ItemArticleHeaderColumnBinding>inflateInternal(inflater, R.layout.item_article_header_column, root, attachToRoot, component);
  }
}
