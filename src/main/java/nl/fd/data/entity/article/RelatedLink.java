/*
 * A related-link content item with a prefix, lead text and URL, filled from the child elements of
 * a DOM node list or by the package-private constructor the parcel reader uses. Lombok generates
 * accessors and an equals that includes the superclass, and sameItem and sameContents both reduce
 * to that equals.
 */
package nl.fd.data.entity.article;

import logging.Logger;
import logging.LoggerFactory;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Data
@EqualsAndHashCode(callSuper = true)
@Parcel
public class RelatedLink extends Content {


    /**
     * Logs element names that the parser does not recognise.
     */
    private static final Logger log = LoggerFactory.getLogger(RelatedLink.class);


    private String prefix;
    private String leadText;
    private String url;

    RelatedLink(String prefix, String leadText, String url) {
        super(ContentType.RELATED_LINK);
        this.prefix = prefix;
        this.leadText = leadText;
        this.url = url;
    }

    /**
     * @param nodeList The nodelist which needs to be parsed
     */
    private void parseNodeList(NodeList nodeList) {

        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
                Element elem = (Element) nodeList.item(i);

                // Fields whose element is absent stay null; if an element appears more than once,
                // the last one wins.
                switch (elem.getNodeName()) {

                    case "fdmg-prefix":
                        prefix = elem.getTextContent();
                        break;
                    case "fdmg-leadtext":
                        leadText = elem.getTextContent();
                        break;
                    case "fdmg-relatedurl":
                        // Only the URL is trimmed; prefix and lead text keep their surrounding
                        // whitespace.
                        url = elem.getTextContent().trim();
                        break;

                    default:
                        log.trace("Unknowm node for Related Link");
                        break;
                }
            }
        }
    }


    public RelatedLink(NodeList nodeList) {
        super(ContentType.RELATED_LINK);
        parseNodeList(nodeList);
    }

    @Override
    public boolean sameItem(Object other) {
        return equals(other);
    }

    @Override
    public boolean sameContents(Object other) {
        // Compares every field through equals, so two links match as contents exactly when they
        // match as items.
        return sameItem(other);
    }
}
