/*
 * Static helpers that tint a TextView or ImageView from a theme. Each one only logs a warning and
 * leaves the view unchanged when the theme is null, so callers may pass a theme that has not been
 * set yet. The view itself must be non-null.
 */
package nl.fd.ui.pagetheme;

import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import logging.Logger;
import logging.LoggerFactory;

public class PageThemeColors {
    private static final Logger logger = LoggerFactory.getLogger(PageThemeColors.class);

    private PageThemeColors() {
    }

    public static void setTextThemeColor(final TextView textView, final PageTheme pageTheme) {
        if (pageTheme == null) {
            logger.warn("Attempting to set theme color for text, but no pageTheme is set!");
            return;
        }
        textView.setTextColor(pageTheme.getPageAccent());
    }

    public static void setIconThemeColor(final ImageView imageView, final PageTheme pageTheme) {
        if (pageTheme == null) {
            logger.warn("Attempting to set an icon color, but no PageTheme is set!");
            return;
        }
        // SRC_IN paints the accent color over the image's opaque pixels only, so the icon keeps
        // its shape and transparency.
        imageView.setColorFilter(pageTheme.getPageAccent(), PorterDuff.Mode.SRC_IN);
    }

    public static void setNavigationIconColor(final ImageView imageView, final NavigationTheme navigationTheme) {
        if (navigationTheme == null) {
            logger.warn("Attempting to set a navigationIconColor, but no navigationTheme is set!");
            return;
        }
        imageView.setColorFilter(navigationTheme.getNavigationIcon(), PorterDuff.Mode.SRC_IN);
    }
}
