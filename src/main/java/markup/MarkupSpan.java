package markup;

import android.text.Editable;

/**
 * A marker span the rich-text tag handler (nl.fd.ui.richtext.RichTextTagHandler) puts in the text
 * while parsing a custom tag; apply lets a span change the text once parsed (most do nothing).
 */
public interface MarkupSpan {
    default void apply(Editable text) {
    }
}
