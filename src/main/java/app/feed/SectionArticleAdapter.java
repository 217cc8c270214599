/*
 * Section article list built on BaseFeedAdapter that maps each card to a view type number. A
 * Teaser gives 1002 for the DUMMY_HORIZONTAL category and 5 otherwise, a SectionBlock gives 4, an
 * AdUnit takes its type from FlagUtils.setFlag on the position, and any other card gives 1001. The
 * analytics use the article component and the other-article subtype, with the section title taken
 * from setTitle.
 */
package app.feed;

import android.app.Activity;

import app.article.view.FlagUtils;
import app.home.Card;
import app.home.SectionBlock;

import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType;
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;

public class SectionArticleAdapter extends BaseFeedAdapter {

    private ComponentAnalytics componentAnalytics;
    private String title;

    @Override
    protected ComponentAnalytics getComponentAnalytics() {
        // The analytics object is built once, on the first call, using the title at that moment. A
        // later setTitle does not change it, and a call made before setTitle uses a null title.
        if (this.componentAnalytics == null) {
            this.componentAnalytics = new ComponentAnalytics(
                    ComponentType.Article.INSTANCE,
                    ComponentSubType.OtherArticle.INSTANCE,
                    new SectionTitle.Title(this.title)
            );
        }
        return this.componentAnalytics;
    }

    public SectionArticleAdapter(Activity activity) {
        super(activity, false);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemViewType(int position) {
        Card card = items.get(position);
        if (card instanceof Teaser) {
            final Teaser t = (Teaser) card;
            return t.getCategory() == ArticleCategory.DUMMY_HORIZONTAL ? 1002 : 5;
        } else if (card instanceof SectionBlock) {
            return 4;
        } else if (card instanceof AdUnit) {
            // As in the other feed adapters, the ad type depends only on the position.
            return FlagUtils.setFlag(position);
        } else {
            return 1001;
        }
    }
}
