/*
 * Adds one public field, a SubsamplingScaleImageView set once in the constructor, on top of the
 * ViewDataBinding base.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class ImageViewBinding extends ViewDataBinding {

    public final SubsamplingScaleImageView imageView;

    protected ImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SubsamplingScaleImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
