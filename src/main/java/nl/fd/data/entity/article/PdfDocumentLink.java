/*
 * A link to a PDF in an article, holding an id, a filename and a rich-text title taken from named
 * DOM children or passed in by the parcel reader. Both sameness checks come down to equals.
 */
package nl.fd.data.entity.article;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import nl.fd.data.entity.RichText;
import nl.fd.data.util.XmlUtils;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Parcel
@Getter
@ToString
@EqualsAndHashCode(callSuper = false)
public class PdfDocumentLink extends Content {
  private String id;
  private String filename;
  private RichText title;

  PdfDocumentLink(String id, String filename, RichText title) {
    super(ContentType.PDF);
    this.id = id;
    this.filename = filename;
    this.title = title;
  }

  public PdfDocumentLink(NodeList nodes) {
    super(ContentType.PDF);
    parseNodeList(nodes);
  }

  private void parseNodeList(NodeList nodes) {
    for (int i = 0; i < nodes.getLength(); i++) {
      Node childNode = nodes.item(i);
      if (childNode.getNodeType() == Node.ELEMENT_NODE) {
        Element lc = (Element) childNode;
        switch (lc.getNodeName()) {
          case "fdmg-id":
            id = lc.getTextContent();
            break;
          case "fdmg-filename":
            filename = lc.getTextContent();
            break;
          case "fdmg-title":
            // The whole title element is turned back into an XML string and handed to RichText for
            // parsing, rather than taking its plain text like the other fields.
            title = RichText.fromXmlString(XmlUtils.toXmlString(lc));
            break;
        }
      }
    }
  }

  @Override
  public boolean sameContents(Object o) {
    return sameItem(o);
  }

  /**
   * equals here ignores the fields of Content, so two links with the same id, filename and title
   * count as the same item.
   */
  @Override
  public boolean sameItem(Object o) {
    return equals(o);
  }
}
