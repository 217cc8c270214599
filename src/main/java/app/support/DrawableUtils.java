package app.support;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;

/**
 * Colours for the layered backgrounds (a border layer under an inlay layer) and for the window
 * behind a themed screen.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * Colours two layers of the drawable, found by their ids; a null id (or colour) leaves that
     * layer as it is. The drawable is mutated first, so other users of the resource keep theirs.
     */
    public static LayerDrawable setLayerColors(LayerDrawable drawable, Integer firstLayerId, Integer firstColor,
                                               int secondLayerId, int secondColor) {
        if (drawable == null) {
            return null;
        }
        final LayerDrawable layers = (LayerDrawable) drawable.mutate();
        if (firstLayerId != null && firstColor != null) {
            colorLayer(layers, firstLayerId, firstColor);
        }
        colorLayer(layers, secondLayerId, secondColor);
        return layers;
    }

    private static void colorLayer(LayerDrawable layers, int layerId, int color) {
        final Drawable layer = layers.findDrawableByLayerId(layerId);
        if (layer instanceof GradientDrawable) {
            ((GradientDrawable) layer).setColor(color);
        } else if (layer != null) {
            layer.setTint(color);
        }
    }

    /**
     * Paints the status bar and the screen's root in the colour, with dark status bar icons on a
     * light colour. A null window (a dialog not shown yet) only paints the root.
     */
    public static void applyNavigationBackground(Window window, View root, int color) {
        if (window != null) {
            window.setStatusBarColor(color);
            WindowCompat.getInsetsController(window, window.getDecorView())
                    .setAppearanceLightStatusBars(ColorUtils.calculateLuminance(color) > 0.5);
        }
        root.setBackgroundColor(color);
    }
}
