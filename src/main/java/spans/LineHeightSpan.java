package spans;

import android.graphics.Paint;

/**
 * Gives the lines of the text it covers at least this height in pixels (summary and text-frame items,
 * the gifting information text); the extra room goes above the text, and a taller line keeps its own.
 */
public class LineHeightSpan implements android.text.style.LineHeightSpan {
    private final int height;

    public LineHeightSpan(int height) {
        this.height = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                             Paint.FontMetricsInt fm) {
        int current = fm.descent - fm.ascent;
        if (current <= 0 || current >= height) {
            return;
        }
        fm.ascent = fm.descent - height;
        fm.top = fm.ascent;
        fm.bottom = fm.descent;
    }
}
