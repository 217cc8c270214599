/*
 * A quote content item holding a message and an author, built either from the child nodes of a DOM
 * element or through the package-private constructor that the parcel reader calls. Lombok supplies
 * accessors and an equals and hashCode that also include the superclass.
 */
package nl.fd.data.entity.article;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Data
@EqualsAndHashCode(callSuper = true)
@Parcel
public class Quote extends Content {

    private String message;
    private String author;

    Quote(String message, String author) {
        super(ContentType.QUOTE);
        this.message = message;
        this.author = author;
    }

    private void parseNodeList(NodeList nodeList) {

        for (int i = 0; i < nodeList.getLength(); i++) {

            Node tempNode = nodeList.item(i);

            if (tempNode.getNodeType() == Node.ELEMENT_NODE) {
                Element elem = (Element) tempNode;

                // Child nodes that are not elements, such as text between tags, are skipped, and
                // element names other than these two are ignored, leaving that field null.
                switch (elem.getNodeName()) {

                    case "fdmg-message":
                        // Line breaks are removed without adding a space, so "a\nb" becomes "ab".
                        message = tempNode.getTextContent().replace("\n", "");
                        break;
                    case "fdmg-author":
                        author = tempNode.getTextContent().replace("\n", "");
                        break;
                }
            }
        }
    }

    public Quote(NodeList nodeList) {
        super(ContentType.QUOTE);
        parseNodeList(nodeList);
    }

    @Override
    public boolean sameItem(Object other) {
        // Always returns false, even for an object equal under equals.
        return false;
    }

    @Override
    public boolean sameContents(Object other) {
        return false;
    }
}
