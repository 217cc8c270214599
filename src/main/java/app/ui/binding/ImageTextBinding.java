/*
 * Abstract data-binding base holding two final view references, a thumbnail image and a text view,
 * that a subclass locates and passes to the constructor. It has no variables and no inflate
 * helpers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView supplementThumbnailImage, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.supplementThumbnailImage = supplementThumbnailImage;
    this.text = text;
  }

  public final ImageView supplementThumbnailImage;

  public final TextView text;
}
