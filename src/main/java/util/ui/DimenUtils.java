package util.ui;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/** Dimension conversions. */
public final class DimenUtils {
    private DimenUtils() {
    }

    /** Density-independent pixels to whole pixels for the context's display. */
    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** True for the first half of a surrogate pair (a character outside the basic plane). */
    public static boolean isHighSurrogate(char c) {
        return Character.isHighSurrogate(c);
    }

    /** The text laid out in lines of at most width pixels with the given paint. */
    public static StaticLayout createLayout(CharSequence text, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(0, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();
    }

    /** At most maxLength characters of the text, for log lines ("..." marks a cut). */
    public static String abbreviate(CharSequence text, int maxLength) {
        if (text == null) {
            return "null";
        }
        if (text.length() <= maxLength) {
            return text.toString();
        }
        int end = maxLength > 0 && isHighSurrogate(text.charAt(maxLength - 1)) ? maxLength - 1 : maxLength;
        return text.subSequence(0, end) + "...";
    }
}
