/*
 * Holds one image block of an article: an id, alignment, the Image to show and a combined
 * caption-and-credit rich text. It is built either directly from its parts, which the parcel
 * reader uses, or by parsing the fdmg-* child elements of an XML image node. Lombok supplies
 * accessors and an equals that also covers Content's fields.
 */
package nl.fd.data.entity.article;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import android.text.Html;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

import nl.fd.data.entity.RichText;
import nl.fd.data.entity.card.teaser.Image;
import nl.fd.data.util.XmlUtils;
import nl.fd.ui.richtext.ParagraphMarker;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Data
@EqualsAndHashCode(callSuper = true)
@Parcel
public class FdmgImage extends Content {

    public final static String MARKER_CAPTION = "caption";
    public final static String MARKER_CREDIT = "credit";

    private final static String FDMG_ID = "fdmg-id";
    private final static String FDMG_ALIGNMENT = "fdmg-alignment";
    private final static String FDMG_HEIGHT = "fdmg-height";
    private final static String FDMG_WIDTH = "fdmg-width";
    private final static String FDMG_FILENAME = "fdmg-filename";
    private final static String FDMG_CAPTION = "fdmg-caption";
    private final static String FDMG_CREDIT = "fdmg-credit";

    private String id;
    @Setter
    private RichText captionAndCredit;
    private Image image;
    @Setter(AccessLevel.NONE)
    private String alignment;

    public FdmgImage(final String id, Image image, final RichText captionAndCredit, final String alignment){
        super(ContentType.IMAGE);
        this.id = id;
        this.image = image;
        this.captionAndCredit = captionAndCredit;
        this.alignment = alignment;
    }

    /**
     * Scans only element children by tag name, so text and comment nodes are ignored. A tag that
     * appears twice keeps its last value, and a missing tag leaves its default.
     */
    public FdmgImage(NodeList childNodes) {
        super(ContentType.IMAGE);

        // Width and height stay 0 and caption and credit stay empty when their tags are absent.
        // url stays null, which decides whether an Image is built at all.
        int width = 0, height = 0;
        String url = null, caption = "", credit = "";

        for (int i = 0; i < childNodes.getLength(); i++) {
            if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                Node child = (Element) (childNodes.item(i));
                switch (child.getNodeName()) {
                    case FDMG_FILENAME:
                        url = child.getTextContent();
                        break;
                    case FDMG_ID:
                        id = child.getTextContent();
                        break;
                    case FDMG_ALIGNMENT:
                        alignment = child.getTextContent();
                        break;
                    case FDMG_CAPTION:
                        caption = XmlUtils.getInnerXml(child);
                        break;
                    case FDMG_CREDIT:
                        credit = XmlUtils.getInnerXml(child);
                        break;
                    case FDMG_HEIGHT:
                        height = XmlUtils.getInt(child);
                        break;
                    case FDMG_WIDTH:
                        width = XmlUtils.getInt(child);
                    default:
                }
            }
        }

        // Without a filename no Image is created and image stays null, even if width or height
        // tags were present.
        if (!TextUtils.isEmpty(url)) {
            image = Image.builder()
                    .filename(url)
                    .originalWidth(width)
                    .originalHeight(height)
                    .build();
        }

        // Caption and credit share one spannable text, with a ParagraphMarker on each part so each
        // can be styled apart later. If both are empty, captionAndCredit stays null.
        if (!TextUtils.isEmpty(caption) || !TextUtils.isEmpty(credit)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(Html.fromHtml(caption, Html.FROM_HTML_MODE_LEGACY));
            // With an empty caption this span has zero length, yet it is still attached.
            ssb.setSpan(new ParagraphMarker(MARKER_CAPTION), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(credit)) {
                // A space separates the two parts only when a caption exists. For example, a
                // caption "Foto" has length 4, so a space is appended and the credit span starts
                // at 5. With no caption, the credit span starts at 0.
                int length = ssb.length();
                if (length > 0) {
                    ssb.append(' ');
                    length++;
                }
                ssb.append(Html.fromHtml(credit, Html.FROM_HTML_MODE_LEGACY));
                ssb.setSpan(new ParagraphMarker(MARKER_CREDIT), length, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            captionAndCredit =  RichText.fromParsed(ssb);
        }
    }

    /**
     * Item identity and content equality are both the full Lombok equality, so any change to any
     * field makes two images count as different items.
     */
    @Override
    public boolean sameItem(Object other) {
        return equals(other);
    }

    @Override
    public boolean sameContents(Object other) {
        return sameItem(other);
    }
}
