/*
 * Search-results adapter built on BaseFeedAdapter with fixed analytics: the article component, the
 * other-article subtype and the search section. It maps each card to a view type number. A Teaser
 * gives 1002 for the DUMMY_HORIZONTAL category and 5 otherwise, an InfoCard gives 9, an AdUnit
 * gets its type from FlagUtils.setFlag on the position, and any other card gives 1001. These are
 * the numbers BaseFeedAdapter receives when it creates holders.
 */
package app.feed;

import android.app.Activity;

import app.article.view.FlagUtils;
import app.home.Card;
import app.home.InfoCard;

import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType;
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;

public class SearchResultAdapter extends BaseFeedAdapter {

    private ComponentAnalytics componentAnalytics = new ComponentAnalytics(
            ComponentType.Article.INSTANCE,
            ComponentSubType.OtherArticle.INSTANCE,
            SectionTitle.Search.INSTANCE
    );

    @Override
    protected ComponentAnalytics getComponentAnalytics() {
        return this.componentAnalytics;
    }

    public SearchResultAdapter(Activity activity) {
        super(activity, false);
    }

    @Override
    public int getItemViewType(int position) {
        Card card = items.get(position);
        if (card instanceof Teaser) {
            final Teaser t = (Teaser) card;
            return t.getCategory() == ArticleCategory.DUMMY_HORIZONTAL ? 1002 : 5;
        } else if (card instanceof InfoCard) {
            return 9;
        } else if (card instanceof AdUnit) {
            // The ad view type is computed from the position, not from the card itself.
            return FlagUtils.setFlag(position);
        } else {
            return 1001;
        }
    }
}
