/*
 * Assigns a view type to each card for a CardListAdapter created with its flag set to false. Large
 * news teasers get 2 and other teasers 1, header cards get 4, and ad units get a type from
 * AdViewTypes based on their position. Any other card falls through to 1001.
 */
package nl.fd.ui.adapter;

import android.app.Activity;

import nl.fd.data.entity.card.Card;
import nl.fd.data.entity.card.HeaderCard;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.data.entity.card.teaser.NewsTeaser;
import nl.fd.data.util.AdViewTypes;

public class LatestNewsAdapter extends CardListAdapter {

    public LatestNewsAdapter(final Activity activity) {
        super(activity, false);
    }

    @Override
    public int c(int position) {
        Card content = cards.get(position);
        if (content instanceof NewsTeaser) {
            return ((NewsTeaser) content).isLarge()
                    ? 2
                    : 1;
        }
        if (content instanceof HeaderCard) {
            return 4;
        }
        if (content instanceof AdUnit) {
            return AdViewTypes.getViewType(position);
        }
        return 1001;
    }
}
