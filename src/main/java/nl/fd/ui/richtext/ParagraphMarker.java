package nl.fd.ui.richtext;

import android.text.Editable;
import android.text.Spanned;

/**
 * Marks a paragraph of rich text, so holders can style or bullet each one; type names the part
 * ("caption", "credit", or "paragraph" for the ones mark finds).
 */
public class ParagraphMarker {

    private final String type;

    public ParagraphMarker(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Marks each non-empty run of text between blank lines ("\n\n", as a double break renders).
     */
    public static void mark(Editable text) {
        String plain = text.toString();
        int start = 0;
        while (start < plain.length()) {
            int end = plain.indexOf("\n\n", start);
            if (end < 0) {
                end = plain.length();
            }
            if (end > start) {
                text.setSpan(new ParagraphMarker("paragraph"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end + 2;
        }
    }
}
