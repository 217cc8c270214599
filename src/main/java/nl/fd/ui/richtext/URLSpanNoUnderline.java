/*
 * Drops one attribute from URLSpan's link paint.
 */
package nl.fd.ui.richtext;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * displays links without an underline
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        // Must come after the superclass call, which turns the underline on and would otherwise
        // override this.
        tp.setUnderlineText(false);
    }
}
