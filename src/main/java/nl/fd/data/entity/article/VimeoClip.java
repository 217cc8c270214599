/*
 * Content item of type VIMEO identified by one Vimeo id and made parcelable through Parceler. The
 * public constructor extracts the id from DOM child nodes. Equality on the id alone decides both
 * sameItem and sameContents.
 */
package nl.fd.data.entity.article;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.parceler.Parcel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Parcel
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class VimeoClip extends Content {

    private final String vimeoId;

    /**
     * Package-private so the parcel reader can rebuild a clip straight from its id.
     */
    VimeoClip(String vimeoId) {
        super(ContentType.VIMEO);
        this.vimeoId = vimeoId;
    }

    public VimeoClip(NodeList nodes) {
        super(ContentType.VIMEO);
        String tVimeoId = null;
        // Only element children named fdmg-id count. If several appear the last one wins, and if
        // none appear the id stays null.
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) nodes.item(i);
                if ("fdmg-id".equals(element.getNodeName())) {
                    tVimeoId = element.getTextContent().trim();
                }
            }
        }
        vimeoId = tVimeoId;
    }

    @Override
    public boolean sameContents(Object o) {
        return sameItem(o);
    }

    @Override
    public boolean sameItem(Object o) {
        return equals(o);
    }
}
