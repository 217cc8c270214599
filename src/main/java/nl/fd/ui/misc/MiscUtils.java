package nl.fd.ui.misc;

import android.view.ViewGroup;

import nl.fdmg.fd.R;

/**
 * Odd helpers: reading a number from text, the width a list's content may take.
 */
public final class MiscUtils {

    private MiscUtils() {
    }

    /**
     * The number in the text, or 0 when there is none.
     */
    public static long parseLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The parent's width less its padding, at most the view port's maximum width.
     */
    public static int getContentWidth(ViewGroup parent) {
        final int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        final int maxWidth = (int) parent.getResources().getDimension(R.dimen.viewPortMaxWidth);
        return Math.max(0, Math.min(width, maxWidth));
    }
}
