/*
 * Declares a data-bound holder that exposes a loading FrameLayout and a thumbnail ImageView from
 * its layout. It has no bindable variables and no inflate helpers, so instances come from a
 * concrete subclass built by the data binding machinery.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ImageView supplementThumbnailImage;

  protected ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loading, ImageView supplementThumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.supplementThumbnailImage = supplementThumbnailImage;
  }
}
