package textutils;

import android.text.Editable;

import markup.MarkupSpan;

/**
 * The marker span of an open custom tag; close is called when the tag's closing tag is read, to
 * turn the marked text into what the tag stands for. The tag handler closes every marker through
 * MarkupSpan.apply, so plain markup spans (a stock quote) close as well.
 */
public interface TagCloser extends MarkupSpan {
    void close(Editable editable);

    @Override
    default void apply(Editable editable) {
        close(editable);
    }
}
