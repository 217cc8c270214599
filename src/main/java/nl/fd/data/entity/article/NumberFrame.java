/*
 * An article block with a heading and content text, parsed from DOM children or rebuilt from two
 * strings by the parcel reader.
 */
package nl.fd.data.entity.article;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Parcel
@Data
@EqualsAndHashCode(callSuper = false)
public class NumberFrame extends Content {

  private String heading;
  private String content;

  NumberFrame(String heading, String content) {
    super(ContentType.NUMBER_FRAME);
    this.heading = heading;
    this.content = content;
  }

  public NumberFrame(NodeList nodes) {
    super(ContentType.NUMBER_FRAME);
    parseNodeList(nodes);
  }

  private void parseNodeList(NodeList nodes) {
    for (int i = 0; i < nodes.getLength(); i++) {
      if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
        Element lc = (Element) nodes.item(i);
        // Only the two exact tag names below are read. Other elements are skipped, and a repeated
        // tag overwrites the earlier text.
        switch (lc.getNodeName()) {
          case "fdmg-heading":
            heading = lc.getTextContent();
            break;
          case "fdmg-content":
            content = lc.getTextContent();
            break;
        }
      }
    }
  }
}
