package nl.fd.data.util;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes parsed article markup back to XML text, for the parts that are read as rich text.
 */
public class XmlUtils {

    /**
     * The markup of the node's children, without the node's own tags; "" when it has none.
     */
    public static String getInnerXml(Node node) {
        StringBuilder result = new StringBuilder();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            result.append(toXmlString(children.item(i)));
        }
        return result.toString();
    }

    /**
     * The node's text as a number, e.g. 1200 for &lt;fdmg-width&gt;1200&lt;/fdmg-width&gt;.
     */
    public static int getInt(Node node) {
        return Integer.parseInt(node.getTextContent().trim());
    }

    /**
     * The markup of the node with its own tags.
     */
    public static String toXmlString(Node node) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
