package textutils;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Adds a fixed number of pixels below the line it sits on (DropCapHandler, so a short first
 * paragraph still reaches the bottom of its drop cap).
 */
public class ExtraHeightSpan implements LineHeightSpan {
    private final int extraHeight;

    public ExtraHeightSpan(int extraHeight) {
        this.extraHeight = extraHeight;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                             Paint.FontMetricsInt fm) {
        fm.descent += extraHeight;
        fm.bottom += extraHeight;
    }
}
