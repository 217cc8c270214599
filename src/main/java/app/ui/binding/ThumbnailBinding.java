/*
 * Abstract data binding that only exposes a page thumbnail image and its container. It has no
 * variables, setters or inflate helpers of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBinding extends ViewDataBinding {
  public final ImageView pageThumbnailImage;
  public final ConstraintLayout container;

  protected ThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pageThumbnailImage, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageThumbnailImage = pageThumbnailImage;
    this.container = container;
  }
}
