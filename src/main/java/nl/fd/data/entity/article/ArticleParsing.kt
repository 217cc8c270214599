package nl.fd.data.entity.article

import android.text.TextUtils
import nl.fd.data.entity.RichText
import nl.fd.data.util.XmlUtils
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Parsing helper methods.
 */
class ArticleParsing {
    companion object {
        /**
         * Convert an Element that may contain one or more child Elements to a list of RichTexts.
         *
         * @param element  An Element that may have one or more child Elements.
         * @return The list of RichText objects, or null if element is null or has no content.
         *
         * Note:
         * The original text content is XML.
         */
        fun parseRichTextList(element: Element?): List<RichText>? {
            if (element != null) {

                // Content is kept as raw XML, so each paragraph below is parsed as a separate
                // fragment.
                val contentText: String = XmlUtils.getInnerXml(element)

                var paragraphs: Array<String>

                // Null, not an empty list, for a null element or empty content.
                if (!TextUtils.isEmpty(contentText)) {
                    // Only trailing empty pieces are dropped. Inner blank lines stay, so
                    // "a\n\nb\n" gives ["a", "", "b"]. Nothing is trimmed.
                    paragraphs = contentText.split(Regex("\n"))
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    val result: MutableList<RichText> = ArrayList(paragraphs.size)
                    for (text in paragraphs) {
                        result.add(RichText.fromXmlString(text))
                    }
                    return result
                }
            }

            return null
        }

        /**
         * Find a child Element by name.
         *
         * @param element An Element that has one or more child Elements.
         * @param childName The name of the child Element to find.
         * @return The sought child Element, or null if it isn't found.
         */
        fun findChildElement(element: Element, childName: String): Element? {
            // Only direct children are searched, not deeper descendants. The first element with a
            // matching name is returned.
            val nodes: NodeList = element.getChildNodes()

            val nodeCount: Int = nodes.getLength()
            for (i in 0 until nodeCount) {
                if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    val childElement = nodes.item(i) as Element
                    if (childName == childElement.getNodeName()) {
                        return childElement
                    }
                }
            }

            return null
        }
    }
}
