package styling;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * A round bullet of the given radius and colour before the first line of each item of the gifting
 * information text, the text indented by the bullet plus the gap (all in pixels).
 */
public class BulletPointSpan implements LeadingMarginSpan {
    private final float radius;
    private final float gap;
    private final int color;

    public BulletPointSpan(float radius, float gap, int color) {
        this.radius = radius;
        this.gap = gap;
        this.color = color;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return Math.round(2 * radius + gap);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        int oldColor = p.getColor();
        Paint.Style oldStyle = p.getStyle();
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        c.drawCircle(x + dir * radius, (top + bottom) / 2f, radius, p);
        p.setColor(oldColor);
        p.setStyle(oldStyle);
    }
}
