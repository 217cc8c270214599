/*
 * Declares the views of the read-more block and the four values it binds, while a subclass made by
 * the data binding library writes them into the views. inflate asks the library to inflate the
 * layout and returns that subclass. The constructor only stores the views it is handed.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

/**
 * Base binding for item_read_more_v2: the read-more block of an article, with its label, the list
 * its items go into and the included offline message.
 */
public abstract class ReadMoreBinding extends ViewDataBinding {

  @NonNull
  public final View footerViewport;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final ConnectivityItemBinding basicTeaserBinding;

  @NonNull
  public final LinearLayout readMoreItemsLayout;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView introText;

  /**
   * Null until the subclass's setter stores a value, like the three fields below; the subclass
   * reads them when it rebinds.
   */
  protected ConnectivitySituation connectivitySituation;

  protected Spanned description;

  protected String label;

  protected PageTheme mPageTheme;

  protected ReadMoreBinding(Object bindingComponent, View root, int localFieldCount,
      View footerViewport, ImageView ivDivider, ConnectivityItemBinding basicTeaserBinding,
      LinearLayout readMoreItemsLayout, ConstraintLayout layoutRoot, TextView introText) {
    // localFieldCount tells the base how many observable fields the subclass watches; the views
    // must follow the parameter order exactly.
    super(bindingComponent, root, localFieldCount);
    this.footerViewport = footerViewport;
    this.ivDivider = ivDivider;
    this.basicTeaserBinding = basicTeaserBinding;
    this.readMoreItemsLayout = readMoreItemsLayout;
    this.layoutRoot = layoutRoot;
    this.introText = introText;
  }

  public abstract void setConnectivitySituation(@Nullable ConnectivitySituation connectivitySituation);

  public abstract void setDescription(@Nullable Spanned description);

  public abstract void setPageTheme(@Nullable PageTheme pageTheme);

  public abstract void setLabel(@Nullable String label);

  @NonNull
  public static ReadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is passed, so the app-wide DataBindingComponent supplies any binding
    // adapters the layout uses.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_read_more_v2, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
