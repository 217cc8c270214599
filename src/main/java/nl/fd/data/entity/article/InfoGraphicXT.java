/*
 * Holds one infographic element of an article, built either from the element's DOM children or,
 * when unparcelled, from an already known Graphic. Parsing keeps only the graphic whose view is
 * responsive and stores its name, its view and its URL wrapped in an Image. Graphics with other
 * views are ignored.
 */
package nl.fd.data.entity.article;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import nl.fd.data.entity.card.teaser.Image;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Getter
@ToString
@Parcel
@EqualsAndHashCode(callSuper = true)
public class InfoGraphicXT extends Content {

  /**
   * Stays null when no child graphic has a responsive view.
   */
  private Graphic responsiveGraphic;

  public InfoGraphicXT(NodeList childNodes) {
    super(ContentType.INFOGRAPHIC_XT);
    parseChildNodes(childNodes);
  }

  public InfoGraphicXT(Graphic responsiveGraphic) {
    super(ContentType.INFOGRAPHIC_XT);
    this.responsiveGraphic = responsiveGraphic;
  }

  private void parseChildNodes(NodeList childNodes) {
    for (int i = 0; i < childNodes.getLength(); i++) {
      Node n = childNodes.item(i);
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        Element elem = (Element)  n;
        // Element names match case-insensitively, and if several responsive graphics appear, the
        // last one wins.
        if ("graphic".equalsIgnoreCase(elem.getNodeName())) {
          GraphicViewType viewType = GraphicViewType.fromName(elem.getAttribute("view"));
          if (viewType == GraphicViewType.RESPONSIVE) {
            String responsiveGraphicName = elem.getAttribute("name");
            String responsiveGraphicUrl = elem.getAttribute("url");
            responsiveGraphic = Graphic.builder().name(responsiveGraphicName)
              .image(Image.builder().url(responsiveGraphicUrl).build())
              .view(viewType).build();
          }
        }
      }
    }
  }

  public enum GraphicViewType {
    RESPONSIVE, DESKTOP;
    
    // Case-insensitive lookup; null when no constant matches.
    static GraphicViewType fromName(String name) {
      // equalsIgnoreCase returns false for null, so a null name falls through to the null result.
      for (GraphicViewType type : values()) {
        if (type.name().equalsIgnoreCase(name)) {
          return type;
        }
      }
      return null;
    }
  }

  @Parcel
  @Data
  @Builder
  public static class Graphic {

    /**
     * Field order sets the argument order of the all-args constructor that the parcel reader
     * calls.
     */
    private GraphicViewType view;
    private String name;
    private Image image;
  }
}
