package app.feed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import analytics.AdTargeting;
import app.analytics.NewsApi;
import app.article.view.FlagUtils;
import app.home.Card;
import app.home.CardSection;
import app.home.PartnersBlock;
import app.home.SectionBlock;
import app.home.SectionModel;
import app.home.TeaserSource;
import app.home.TextCard;
import app.home.InfoCard;
import app.ui.cards.AdViewHolder;
import app.ui.cards.ArticleTeaserViewHolder;
import app.ui.cards.BaseViewHolder;
import app.ui.cards.CarouselCardViewHolder;
import app.ui.cards.EpisodeClickListener;
import app.ui.cards.LegacyCardViewHolder;
import app.ui.cards.RemovableTeaserCard;
import app.ui.cards.SectionGridHolder;
import app.ui.cards.SectionViewHolder;
import app.ui.cards.SpacerViewHolder;
import app.ui.cards.StringCardViewHolder;
import app.ui.cards.TeaserViewHolder;
import app.ui.cards.TextCardViewHolder;
import app.ui.cards.TextViewHolder;
import app.ui.cards.TopicHolder;
import app.ui.cards.VideoTeaserViewHolder;
import dagger.Lazy;
import home.SectionBlockText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;

/**
 * The card list of every feed: maps each card to its view holder, binds it with the article links
 * of the whole list (so a teaser opens the list's articles to swipe through) and reports cards
 * entering and leaving the window. Subclasses pick view types; the numbers below are shared with
 * them (1001 for an unknown card, 1002 for a small placeholder, ads through FlagUtils.setFlag).
 */
public abstract class BaseFeedAdapter extends SubscribingAdapter<BaseViewHolder<? extends Card>> {

    /**
     * Told when a card's view enters or leaves the window.
     */
    public interface Listener {
        void onCardVisible(BaseViewHolder<? extends Card> cardViewHolder);

        void onCardHidden(BaseViewHolder<? extends Card> cardViewHolder);
    }

    protected final Activity activity;
    protected final Lazy<NewsApi> dataProvider;
    protected EpisodeClickListener episodeClickListener;

    /**
     * The shown cards. One list for the adapter's life: setItems replaces its content. Older
     * subclasses read it as cards.
     */
    protected final List<Card> items = new ArrayList<>();
    protected final List<Card> cards = items;

    /**
     * The article links of the teasers in items, in list order (teasers of a section in place).
     */
    private final List<WebLink> links = new ArrayList<>();

    private AdTargeting adTargeting;
    private Lifecycle lifecycle;
    private Listener pageViewListener;
    /**
     * Set once loaded data (not placeholders) was applied, cleared when the fragment's view goes.
     */
    private boolean loaded;

    public BaseFeedAdapter(Activity activity, boolean active) {
        this(activity, active, null);
    }

    public BaseFeedAdapter(Activity activity, boolean active, Lazy<NewsApi> dataProvider) {
        super(active);
        this.activity = activity;
        this.dataProvider = dataProvider;
    }

    /**
     * The analytics handed to the teaser holders; null when the list reports none.
     */
    protected ComponentAnalytics getComponentAnalytics() {
        return null;
    }

    public List<Card> getItems() {
        return items;
    }

    public void setItems(List<? extends Card> newItems) {
        if (newItems != items) {
            final List<Card> copy = new ArrayList<>(newItems);
            items.clear();
            items.addAll(copy);
        }
        rebuildLinks();
        notifyDataSetChanged();
    }

    public void addItems(List<? extends Card> newItems) {
        final int start = items.size();
        items.addAll(newItems);
        rebuildLinks();
        notifyItemRangeInserted(start, newItems.size());
    }

    public void refreshItems() {
        rebuildLinks();
        notifyDataSetChanged();
    }

    /**
     * Comes with the loaded data, after setItems; ad holders bound from now on get it.
     */
    public void setAdTargeting(AdTargeting adTargeting) {
        this.adTargeting = adTargeting;
        this.loaded = true;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setPageViewListener(Listener pageViewListener) {
        this.pageViewListener = pageViewListener;
    }

    /**
     * The fragment's view is gone: its lifecycle and listener are dropped, and the list is loaded
     * again with the next view.
     */
    public void detachFragment(Fragment fragment) {
        this.lifecycle = null;
        this.pageViewListener = null;
        this.loaded = false;
    }

    /**
     * A load is due while only placeholders show, or when online and the list is empty.
     */
    public boolean needsReload(boolean connected) {
        return !loaded || (connected && items.isEmpty());
    }

    /**
     * The holder shown at this adapter position; null when it is not laid out.
     */
    public BaseViewHolder<? extends Card> getItemAt(int position) {
        if (recyclerView == null) {
            return null;
        }
        return (BaseViewHolder<? extends Card>) recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * The adapter position of the card holding the article at this index of the links (a section
     * card for a teaser inside it, the first card for an article shown twice); the last position
     * when the index lies beyond the list.
     */
    public int getPositionForArticleIndex(int articleIndex) {
        final Set<String> urls = new HashSet<>();
        for (int position = 0; position < items.size(); position++) {
            for (Teaser teaser : teasersOf(items.get(position))) {
                if (isLinked(teaser, urls) && urls.size() > articleIndex) {
                    return position;
                }
            }
        }
        return Math.max(0, items.size() - 1);
    }

    private static List<Teaser> teasersOf(Card card) {
        final List<Teaser> teasers = new ArrayList<>();
        if (card instanceof Teaser) {
            teasers.add((Teaser) card);
        } else if (card instanceof TeaserSource && ((TeaserSource) card).getTeasers() != null) {
            teasers.addAll(((TeaserSource) card).getTeasers());
        }
        return teasers;
    }

    private static boolean isPlaceholder(Teaser teaser) {
        return teaser.getCategory() == ArticleCategory.DUMMY || teaser.getCategory() == ArticleCategory.DUMMY_HORIZONTAL;
    }

    /**
     * Whether the teaser gets a link: not a placeholder, with a URL not linked before (a list may show an
     * article twice; the reader's pages are keyed by article, so each article is one page).
     */
    private static boolean isLinked(Teaser teaser, Set<String> urls) {
        return !isPlaceholder(teaser) && teaser.getUrl() != null && urls.add(teaser.getUrl());
    }

    private void rebuildLinks() {
        links.clear();
        final Set<String> urls = new HashSet<>();
        for (Card card : items) {
            for (Teaser teaser : teasersOf(card)) {
                if (isLinked(teaser, urls)) {
                    links.add(WebLink.builder(teaser.getUrl()).title(teaser.getTitle()).free(teaser.isFree()).build());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Teasers: 1002 small placeholder, 19 placeholder, 3 short article with its content, 2 other;
     * 4 section block, 6 teaser grid, 7 stock tickers, 8 partner carousel, 9 info text, 15 text,
     * 18 section text, ads by position, 1001 anything else (a spacer).
     */
    @Override
    public int getItemViewType(int position) {
        final Card card = items.get(position);
        if (card instanceof Teaser) {
            final Teaser teaser = (Teaser) card;
            if (teaser.getCategory() == ArticleCategory.DUMMY_HORIZONTAL) {
                return 1002;
            } else if (teaser.getCategory() == ArticleCategory.DUMMY) {
                return 19;
            }
            return teaser.getContents() != null && teaser.getContents().length > 0 ? 3 : 2;
        } else if (card instanceof SectionBlock) {
            return 4;
        } else if (card instanceof SectionModel) {
            return 6;
        } else if (card instanceof CardSection) {
            return 7;
        } else if (card instanceof PartnersBlock) {
            return 8;
        } else if (card instanceof InfoCard) {
            return 9;
        } else if (card instanceof TextCard) {
            return 15;
        } else if (card instanceof SectionBlockText) {
            return 18;
        } else if (card instanceof AdUnit) {
            return FlagUtils.setFlag(position);
        }
        return 1001;
    }

    @Override
    public BaseViewHolder<? extends Card> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (FlagUtils.checkFlag(viewType)) {
            case 1:
                return LegacyCardViewHolder.createInternal(parent, false, getComponentAnalytics());
            case 2:
            case 10:
                return TeaserViewHolder.createInternal(parent, 1, false, getComponentAnalytics());
            case 3:
                return app.ui.cards.ArticleViewHolder.create(parent);
            case 4:
                return SectionViewHolder.create(parent, dataProvider, episodeClickListener);
            case 5:
                return RemovableTeaserCard.create(parent, getComponentAnalytics());
            case 6:
                return SectionGridHolder.create(parent);
            case 7:
                return TopicHolder.create(parent);
            case 8:
                return CarouselCardViewHolder.Companion.create(parent, lifecycle);
            case 9:
                return StringCardViewHolder.Companion.create(parent);
            case 15:
                return TextCardViewHolder.create(parent);
            case 18:
                return TextViewHolder.create(parent);
            case 19:
                return VideoTeaserViewHolder.create(parent);
            case 666:
                return AdViewHolder.create(parent, lifecycle);
            case 1002:
                return ArticleTeaserViewHolder.create(parent);
            default:
                return SpacerViewHolder.create(parent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder<? extends Card> holder, int position) {
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).setAdCallback(adTargeting);
        }
        ((BaseViewHolder<Card>) holder).bind(activity, items.get(position), links);
    }

    @Override
    public void onViewRecycled(BaseViewHolder<? extends Card> holder) {
        holder.recycle();
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder<? extends Card> holder) {
        super.onViewAttachedToWindow(holder);
        if (pageViewListener != null) {
            pageViewListener.onCardVisible(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder<? extends Card> holder) {
        if (pageViewListener != null) {
            pageViewListener.onCardHidden(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }
}
