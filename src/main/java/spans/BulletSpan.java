package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * A bullet drawn from a drawable before the first line of each summary item, the text indented by
 * the drawable's width plus the padding. A null drawable indents by the padding only.
 */
public class BulletSpan implements LeadingMarginSpan {
    private final Drawable drawable;
    private final int padding;

    public BulletSpan(Drawable drawable, int padding) {
        this.drawable = drawable;
        this.padding = padding;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return (drawable != null ? drawable.getIntrinsicWidth() : 0) + padding;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (drawable == null || !(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int centerY = (top + bottom) / 2;
        int left = dir > 0 ? x : x - width;
        drawable.setBounds(left, centerY - height / 2, left + width, centerY - height / 2 + height);
        drawable.draw(c);
    }
}
