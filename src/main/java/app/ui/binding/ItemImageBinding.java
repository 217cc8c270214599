/*
 * Abstract data-binding base for the item_image layout, with four variables: page theme, image,
 * index and connectivity situation. The protected fields hold the values, while the abstract
 * setters and the binding logic are left to a subclass created by the data-binding runtime when
 * inflate loads the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.article.FdmgImage;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

@SuppressWarnings("unused")
public abstract class ItemImageBinding extends ViewDataBinding {
  protected PageTheme mPageTheme;

  protected FdmgImage mImage;

  /**
   * A primitive int, so it reads 0 before any value is set, whereas the reference fields start as
   * null.
   */
  protected int mIndex;

  protected ConnectivitySituation mSituation;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount );
  }

  public abstract void setPageTheme(PageTheme pageTheme);

  public abstract void setImage(FdmgImage image);

  public abstract void setIndex(int index);

  public abstract void setConnectivity(ConnectivitySituation connectivity);

  public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated item is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_image, root, attachToRoot, component);
  }
}
