/*
 * Holds a text-frame article block with an optional heading, rich-text body and image, parsed from
 * fdmg-* XML elements and passed between Android components as a Parcelable. writeFrame and
 * readFromParcel must keep the same order: the heading string, then the rich text through
 * RichTextConverter, then the image. Both switch the image encoding at API 33 (TIRAMISU), using
 * Serializable from that level and a Parceler wrapper below it. Equality compares all three
 * fields, and sameItem and sameContents reuse it.
 */
package nl.fd.data.entity.article

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import nl.fd.data.entity.RichText
import nl.fd.data.entity.card.teaser.Image
import nl.fd.data.util.XmlUtils
import nl.fd.ui.richtext.ParagraphMarker
import org.parceler.Parcels
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class TextFrame(
    val heading: String?,
    val content: RichText?,
    val image: Image?
) : Content(ContentType.TEXT_FRAME), Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFrame) return false

        if (heading != other.heading) return false
        if (content != other.content) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal frames hash equally; a null
     * field counts as 0.
     */
    override fun hashCode(): Int {
        var result = heading?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    /**
     * With no separate identity field, two frames count as the same item only when every field
     * matches.
     */
    override fun sameItem(other: Any): Boolean {
        return this == other
    }

    override fun sameContents(other: Any): Boolean {
        return this == other
    }

    override fun toString(): String {
        return "TextFrame(" +
                "heading=" + heading +
                ", content=" + content +
                ", image=" + image +
                ")"
    }

    companion object {
        /**
         * Parcelable.Creator that instantiates TextFrame objects
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextFrame> = object : Parcelable.Creator<TextFrame> {
            override fun createFromParcel(parcel: Parcel): TextFrame {
                return readFromParcel(parcel)
            }

            override fun newArray(size: Int): Array<TextFrame?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Non-element nodes and unknown tag names are skipped, and a repeated tag overwrites the
         * earlier value. A missing tag leaves its field null, so an empty list yields a frame with
         * all three fields null.
         */
        fun parseNodes(nodes: NodeList): TextFrame {
            var heading: String? = null
            var richText: RichText? = null
            var image: Image? = null

            val nodeCount = nodes.getLength()
            for (i in 0 until nodeCount) {
                if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    val element = nodes.item(i) as Element

                    // For fdmg-content, the inner XML is trimmed of leading and trailing
                    // whitespace and control characters, and each newline becomes two break tags;
                    // for example "a\nb" turns into "a<br/><br/>b". The callback then lets
                    // ParagraphMarker mark paragraphs in the built text.
                    when (element.getNodeName()) {
                        "fdmg-heading" -> heading = element.getTextContent()

                        // Note: The original text content is XML.
                        "fdmg-content" -> richText = RichText.fromXmlString(
                            XmlUtils.getInnerXml(element).trim { it <= ' ' }.replace("\n", "<br/><br/>")
                        ) { text: Editable ->
                            markParagraphs(text)
                        }

                        "fdmg-text-frame-image" -> {
                            val fdmgImages = element.getChildNodes()
                            image = findImage(fdmgImages)
                        }
                    }
                }
            }

            return TextFrame(heading, richText, image)
        }

        private fun markParagraphs(text: Editable) {
            ParagraphMarker.mark(text)
        }

        /**
         * Builds an Image from the text of the first fdmg-filename child, passing null or 0 for
         * the other constructor arguments; other children are ignored, and the result is null when
         * no such child exists.
         */
        private fun findImage(fdmgImages: NodeList): Image? {
            val nodeCount = fdmgImages.getLength()
            for (i in 0 until nodeCount) {
                if (fdmgImages.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    val element = fdmgImages.item(i) as Element

                    if ("fdmg-filename" == element.getNodeName()) {
                        return Image(null, element.getTextContent(), 0, 0, null)
                    }
                }
            }
            return null
        }

        /**
         * Reads back in the order writeFrame wrote. The API branch chosen here has to match the
         * one used when writing, because the image is either a Serializable or a Parceler-wrapped
         * parcelable.
         */
        fun readFromParcel(parcel: Parcel): TextFrame {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                TextFrame(
                    parcel.readString(),
                    RichText.RichTextConverter().fromParcel(parcel),
                    parcel.readSerializable(Image::class.java.classLoader, Image::class.java)
                )
            } else {
                TextFrame(
                    parcel.readString(),
                    RichText.RichTextConverter().fromParcel(parcel),
                    Parcels.unwrap<Image>(parcel.readParcelable<Parcelable>(Image::class.java.classLoader))
                )
            }
        }

        fun writeFrame(frame: TextFrame, parcel: Parcel, flags: Int) {
            parcel.writeString(frame.heading)

            RichText.RichTextConverter().toParcel(frame.content, parcel)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.writeSerializable(frame.image)
            } else {
                parcel.writeParcelable(Parcels.wrap(frame.image), 0)
            }
        }
    }

    /**
     * Delegates to writeFrame, whose layout readFromParcel mirrors when CREATOR rebuilds a frame.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        writeFrame(this, out, flags)
    }
}
