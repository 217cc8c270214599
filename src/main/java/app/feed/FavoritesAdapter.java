/*
 * Feed adapter for the favorites list. When a removable teaser card is created, it gets the screen
 * title as its source id and the favorite remover. On each bind, teaser-action cards are expanded
 * or collapsed to match the editing flag. Teasers of the DUMMY_HORIZONTAL category map to view
 * type 1002 and other teasers to 5; all other cards use the base adapter's types.
 */
package app.feed;

import android.app.Activity;
import android.view.ViewGroup;

import app.ui.cards.BaseViewHolder;
import app.ui.cards.RemovableTeaserCard;
import app.ui.cards.TeaserActions;

import app.home.Card;

import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType;
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.ui.misc.FavoriteRemover;

public class FavoritesAdapter extends BaseFeedAdapter {

    FavoriteRemover favoriteRemover;
    String title;

    public FavoritesAdapter(Activity activity, FavoriteRemover favoriteRemover, String title) {
        super(activity, false);
        this.favoriteRemover = favoriteRemover;
        this.title = title;
    }

    @Override
    public BaseViewHolder<? extends Card> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<? extends Card> viewHolder = super.onCreateViewHolder(parent, viewType);
        if(viewHolder instanceof RemovableTeaserCard) {
            RemovableTeaserCard removableTeaserCard = (RemovableTeaserCard) viewHolder;
            // The title string is used as the card's source id.
            removableTeaserCard.setSourceId(this.title);
            removableTeaserCard.setFavoriteRemover(this.favoriteRemover);
        }
        return viewHolder;
    }

    /**
     * Fixed analytics for every card in this list: article component, other-article subtype,
     * Favorites section.
     */
    private final ComponentAnalytics componentAnalytics = new ComponentAnalytics(
            ComponentType.Article.INSTANCE,
            ComponentSubType.OtherArticle.INSTANCE,
            SectionTitle.Favorites.INSTANCE
    );

    @Override
    protected ComponentAnalytics getComponentAnalytics() {
        return componentAnalytics;
    }

    /**
     * Editing mode of the favorites screen (the nav bar's edit state): removable cards show their
     * delete frame while it is on. Applied as the cards are bound.
     */
    private boolean editing;

    /**
     * Despite its name, this sets the editing flag. It notifies nothing, so visible cards change
     * only when they are next bound.
     */
    public void setLoadMoreEnabled(boolean editing) {
        this.editing = editing;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<? extends Card> holder, int position) {
        super.onBindViewHolder(holder, position);
        // setExpanded is called only when the card's state differs from the editing flag.
        if (holder instanceof TeaserActions && ((TeaserActions) holder).isExpanded() != editing) {
            ((TeaserActions) holder).setExpanded(editing);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Card data = cards.get(position);
        if (data instanceof Teaser) {
            Teaser teaser = (Teaser) data;
            if (teaser.getCategory() == ArticleCategory.DUMMY_HORIZONTAL) {
                return 1002;
            } else {
                return 5;
            }
        }
        return super.getItemViewType(position);
    }

}
