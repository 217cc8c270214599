/*
 * Declares a Parcelable span that reports an integer span type id.
 */
package nl.fd.ui.richtext;

import android.os.Parcelable;

public interface RichTextParcelableSpan extends Parcelable {
    int getSpanTypeId();
}
