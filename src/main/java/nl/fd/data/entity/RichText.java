package nl.fd.data.entity;

import android.os.Parcel;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.function.Consumer;

import org.parceler.ParcelConverter;

import nl.fd.ui.richtext.RichTextTagHandler;

/**
 * Article text with its markup turned into spans. The parsed text stays as parsed; edit() gives
 * the one editable copy that the renders share and change (a render finds the spans an earlier
 * one set).
 */
public class RichText {

    private final Spanned staticText;
    private Editable editable;

    private RichText(Spanned staticText) {
        this.staticText = staticText;
    }

    /**
     * Parses the markup of a paragraph (inner XML) into spans. Stock quote and other custom tags
     * are read by nl.fd.ui.richtext.RichTextTagHandler.instance, the tag handler.
     */
    public static RichText fromXmlString(String xml) {
        return new RichText(Html.fromHtml(xml, Html.FROM_HTML_MODE_LEGACY, null, RichTextTagHandler.instance));
    }

    /**
     * Parses as fromXmlString, then lets postProcess add spans (paragraph markers) to the text.
     */
    public static RichText fromXmlString(String xml, Consumer<Editable> postProcess) {
        SpannableStringBuilder text = new SpannableStringBuilder(fromXmlString(xml).staticText);
        postProcess.accept(text);
        return new RichText(text);
    }

    public static RichText fromParsed(CharSequence parsed) {
        return new RichText(new SpannableStringBuilder(parsed));
    }

    public Spanned getStaticText() {
        return staticText;
    }

    public Editable edit() {
        if (editable == null) {
            editable = new SpannableStringBuilder(staticText);
        }
        return editable;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RichText && staticText.toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return staticText.toString().hashCode();
    }

    @Override
    public String toString() {
        return staticText.toString();
    }

    /**
     * Writes the text with its framework spans; app spans are not kept across a parcel.
     */
    public static class RichTextConverter implements ParcelConverter<RichText> {

        @Override
        public void toParcel(RichText input, Parcel parcel) {
            TextUtils.writeToParcel(input == null ? null : input.staticText, parcel, 0);
        }

        @Override
        public RichText fromParcel(Parcel parcel) {
            CharSequence text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
            return text == null ? null : fromParsed(text);
        }
    }
}
