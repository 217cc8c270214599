/*
 * Contract for a teaser view that binds a teaser with its links and tracks an expanded state.
 */
package app.ui.cards;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.Teaser;

public interface TeaserActions {

    void bindTeaser(Teaser teaser, List<WebLink> links);

    boolean isExpanded();

    void setExpanded(boolean expanded);

}
