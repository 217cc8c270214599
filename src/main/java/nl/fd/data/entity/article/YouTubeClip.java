/*
 * Content item of type YOUTUBE holding a single YouTube id, parcelable through Parceler. The
 * public constructor reads the id from a DOM node list. Lombok equality on that id alone drives
 * both sameItem and sameContents, so two clips with the same id count as one.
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
public class YouTubeClip extends Content {

    private final String youtubeId;

    /**
     * Package-private so the parcel reader can recreate a clip from its id.
     */
    YouTubeClip(String youtubeId) {
        super(ContentType.YOUTUBE);
        this.youtubeId = youtubeId;
    }

    public YouTubeClip(NodeList nodes) {
        super(ContentType.YOUTUBE);
        String tYoutubeId = null;
        // Non-element nodes are skipped. With several fdmg-id elements the last one wins, and with
        // none the id is null.
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) nodes.item(i);
                if ("fdmg-id".equals(element.getNodeName())) {
                    tYoutubeId = element.getTextContent().trim();
                }
            }
        }
        youtubeId = tYoutubeId;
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
