package app.ui.binding.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's bottom margin, in pixels, when its layout params have margins.
 */
public final class DimensionBindingAdapter {

    private DimensionBindingAdapter() {
    }

    public static void setBottomSpacing(View view, float bottomSpacing) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = (int) bottomSpacing;
            view.requestLayout();
        }
    }
}
