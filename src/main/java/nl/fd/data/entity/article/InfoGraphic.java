/*
 * Article content item pointing to an infographic by url, with an optional height. The url comes
 * either from an fdmg-url child element of an XML node or, through the package-level constructor,
 * from the parcel reader.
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
public class InfoGraphic extends Content {

    private String url;
    /**
     * Boxed, so null means no height is known.
     */
    private Integer height;

    public InfoGraphic(NodeList childNodes) {
        super(ContentType.INFOGRAPHIC);
        parseChildNodes(childNodes);
    }

    /**
     * Height is assigned before parsing, and parsing only touches url.
     */
    public InfoGraphic(NodeList childNodes, int height) {
        super(ContentType.INFOGRAPHIC);
        this.height = height;
        parseChildNodes(childNodes);
    }

    InfoGraphic(String url) {
        super(ContentType.INFOGRAPHIC);
        this.url = url;
    }

    private void parseChildNodes(NodeList childNodes) {
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node child = childNodes.item(i);
            switch (child.getNodeType()) {
                case Node.ELEMENT_NODE:
                    // The tag name is matched ignoring case, and if several fdmg-url elements
                    // exist the last one wins. Without one, url stays null.
                    if ("fdmg-url".equalsIgnoreCase(((Element) child).getNodeName())) {
                        url = child.getTextContent();
                    }
                    break;
                default:
            }
        }
    }
}
