/*
 * A stack frame content item holding a heading, body content and its position in a stack. It is
 * built either from a DOM node list plus a first-in-stack flag, or through the constructor marked
 * @ParcelConstructor, which the parcel reader calls with all four values. firstInStack is final,
 * so Lombok generates no setter for it and it stays as given at construction, while the other
 * fields get setters.
 */
package nl.fd.data.entity.article;

import logging.Logger;
import logging.LoggerFactory;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@EqualsAndHashCode(callSuper = true)
@Parcel
@Data
public class StackFrame extends Content {


    private static final Logger log = LoggerFactory.getLogger(StackFrame.class);


    private String heading;
    private String content;
    private final boolean firstInStack;
    /**
     * The node-list constructor does not set this, so it starts false there.
     */
    private boolean lastInStack;

    @ParcelConstructor
    StackFrame(String heading, String content, boolean firstInStack, boolean lastInStack) {
        super(ContentType.STACK_FRAME);
        this.heading = heading;
        this.content = content;
        this.firstInStack = firstInStack;
        this.lastInStack = lastInStack;
    }

    /**
     * @param nodeList The nodelist which needs to be parsed
     */
    private void parseNodeList(NodeList nodeList) {

        for (int i = 0; i < nodeList.getLength(); i++) {
            if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
                Element elem = (Element) nodeList.item(i);

                // Text and other non-element nodes are skipped; unknown element names are logged
                // at trace level, and a missing heading or content stays null.
                switch (elem.getNodeName()) {

                    case "fdmg-heading":
                        heading = elem.getTextContent();
                        break;
                    case "fdmg-content":
                        content = elem.getTextContent();
                        break;

                    default:
                        log.trace("Unknown node for Stack Frame");
                        break;
                }
            }
        }
    }

    public StackFrame(NodeList nodeList, boolean firstInStack) {
        super(ContentType.STACK_FRAME);
        this.firstInStack = firstInStack;
        parseNodeList(nodeList);
    }
}
