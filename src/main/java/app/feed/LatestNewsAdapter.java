/*
 * Adapter for the latest-news feed. It tags analytics for the LatestNews section and maps cards to
 * view types: DUMMY_HORIZONTAL teasers give 1002, large teasers 2, other teasers 1, section blocks
 * 4, ad units a type from FlagUtils.setFlag for their position, and any other card 1001.
 */
package app.feed;

import android.app.Activity;

import app.article.view.FlagUtils;
import app.home.SectionBlock;

import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType;
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;

import app.home.Card;

public class LatestNewsAdapter extends BaseFeedAdapter {

    public LatestNewsAdapter(Activity activity) {
        super(activity, false);
    }

    /**
     * Fixed analytics for every card in this list: article component, other-article subtype,
     * LatestNews section.
     */
    private ComponentAnalytics latestNewsAnalytics = new ComponentAnalytics(
            ComponentType.Article.INSTANCE,
            ComponentSubType.OtherArticle.INSTANCE,
            SectionTitle.LatestNews.INSTANCE);

    @Override
    protected ComponentAnalytics getComponentAnalytics() {
        return latestNewsAnalytics;
    }

    @Override
    public int getItemViewType(int position) {
        Card data = cards.get(position);
        if (data instanceof Teaser) {
            Teaser teaser = (Teaser) data;
            if (teaser.getCategory() == ArticleCategory.DUMMY_HORIZONTAL) {
                return 1002;
            }
            return teaser.isLarge() ? 2 : 1;
        } else if (data instanceof SectionBlock) {
            return 4;
        } else if (data instanceof AdUnit) {
            // An ad's view type depends on its position and is computed by FlagUtils.
            return FlagUtils.setFlag(position);
        } else {
            return 1001;
        }
    }
}
