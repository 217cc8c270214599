/*
 * Shows one category's card page in a list, loading page 0 through loadData and further pages as
 * the user scrolls. The category comes from a Parcels-wrapped ArticleCategory intent extra, or
 * else from the path of the intent's data URI, and an IllegalStateException is thrown if neither
 * yields one. toCards puts a spacer and a header card in front of the page's cards and resets the
 * page counter. A scroll listener fades the activity's title out while the header card fades in.
 * The injected NewsService is set in onAttach, before loadData or the load-more listener can use
 * it.
 */
package nl.fd.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import f.a;

import io.reactivex.v;

import data.api.service.news.NewsService;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import nl.fd.app.FdApplication;
import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.card.Card;
import nl.fd.data.entity.card.CardPage;
import nl.fd.data.entity.card.HeaderCard;
import nl.fd.data.entity.card.SpacerCard;
import nl.fd.ui.activity.CategoryOverviewActivity;
import nl.fd.ui.adapter.CardListAdapter;
import nl.fd.ui.adapter.CategoryOverviewAdapter;
import nl.fd.ui.adapter.LoadMoreListener;
import nl.fd.ui.adapter.ScrollFractionListener;
import nl.fd.ui.misc.MiscUtils;
import nl.fd.ui.richtext.DisplayUtils;
import nl.fd.ui.viewholder.card.HeaderCardViewHolder;
import nl.fdmg.fd.R;

import org.parceler.Parcels;
import logging.Logger;
import logging.LoggerFactory;

/**
 * The fragment containing the recyclerView for the category overview activity
 */
public class CategoryOverviewFragment extends CardListFragment<CardPage> {

    private static final Logger logger = LoggerFactory.getLogger(CategoryOverviewFragment.class);
    private LoadMoreListener loadMoreListener;
    private ArticleCategory articleCategory;
    /**
     * Index of the last category page merged into the adapter: loadData fetches 0, and each
     * successful load-more adds one.
     */
    private int page;
    a<NewsService> newsService;

    @Override
    List<Card> getInitialCards() {
        // Nothing is shown before the first page arrives.
        return Collections.emptyList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resolved here, so an intent carrying no usable category fails as soon as the fragment's
        // activity is created.
        articleCategory = getArticleCategory(getActivity());

        Optional.ofNullable(getActivity())
                .filter(CategoryOverviewActivity.class::isInstance)
                .map(CategoryOverviewActivity.class::cast)
                .ifPresent(activity -> {
                    activity.setFragment(this);
                    Optional.ofNullable(activity.getTitleView())
                            .ifPresent(textView -> {
                                // The title is made visible but fully transparent, so only the
                                // scroll animation raises its alpha; tapping it scrolls the list
                                // to the top.
                                textView.setAlpha(0f);
                                textView.setVisibility(View.VISIBLE);
                                textView.setOnClickListener(v -> super.scrollToTop());
                                setupHeaderAnimation(textView);
                            });
                });

        addInfiniteScroll();
    }

    private void addInfiniteScroll() {
        loadMoreListener = new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests page + 1. page is incremented only in the success callback, so a failed
                // request leaves it unchanged and the next trigger asks for the same page again.
                disposables.b(newsService.get()
                        .getCategoryPage(articleCategory, page + 1)
                        .a(
                                result -> {
                                    int resultSize = result.getCards().size();
                                    List<Card> existingContent = adapter.getCards();
                                    List<Card> newContent = result.getCards();
                                    // Only what newContent holds after this call is added to the
                                    // adapter and counted in the log, while resultSize keeps the
                                    // count from before it.
                                    LoadMoreListener.removeDuplicates(
                                            existingContent, newContent);
                                    adapter.addCards(newContent);

                                    logger.debug(
                                            "Fetched {} more articles ({} after deduplication) - total {}",
                                            resultSize, newContent.size(),
                                            adapter.getCards().size());
                                    page++;
                                },
                                (t) -> logger.error("Exception fetching more news!", t)
                        ));
            }
        };

        // Added once for each onActivityCreated call; toCards resets this same listener on every
        // full load.
        binding.recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so newsService is set before any base-class
        // code runs.
        FdApplication.get(context).getAppComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    v<CardPage> loadData() {
        return newsService.get()
                .getCategoryPage(articleCategory, 0);
    }


    // fades the title out while the header card fades in on scrolling
    private void setupHeaderAnimation(TextView title) {
        // 71dp converted to pixels, or a fixed 142 when there is no context.
        int baseHeight = Optional.ofNullable(getContext())
                .map(ctx -> DisplayUtils.dpToPx(71f, ctx))
                .orElse(142);

        binding.recyclerView.addOnScrollListener(
                new ScrollFractionListener(1, baseHeight, this::itemHeight) {
                    @Override
                    public void onScrollFraction(float fractionScrolled) {
                        final float clamped = clampedFraction(fractionScrolled, 0.6f, 0.75f);
                        logger.debug("Rescaling {} -> {}", fractionScrolled, clamped);
                        // Title and header alphas always add up to 1; at a clamped value of 0.5
                        // both are half visible.
                        title.setAlpha(1f - clamped);

                        // If the holder at index 1 is off screen or not a HeaderCardViewHolder,
                        // only the title changes.
                        Optional.ofNullable(adapter.findViewHolder(1))
                                .filter(HeaderCardViewHolder.class::isInstance)
                                .map(HeaderCardViewHolder.class::cast)
                                .map(HeaderCardViewHolder::getHeaderView)
                                .ifPresent(c -> c.setAlpha(clamped));
                    }
                });
    }

    private static Optional<ArticleCategory> categoryFromPath(Activity a) {
        // Requires the intent to carry a data URI. A path that matches none of the four cases
        // yields an empty Optional.
        String path = a.getIntent().getData().getPath();
        ArticleCategory category = null;

        switch (path) {
            case "/nieuws":
                category = ArticleCategory.NEWS;
                break;
            case "/achtergrond":
                category = ArticleCategory.LONG_READ;
                break;
            case "/tech-en-innovatie":
                category = ArticleCategory.FUTURES;
                break;
            case "/columns-en-opinie":
                category = ArticleCategory.OPINION;
        }

        return Optional.ofNullable(category);
    }

    // maps raw from [min, max] onto [0, 1], clamping values outside the range
    private static float clampedFraction(float raw, float min, float max) {
        // With min 0.6 and max 0.75, a raw 0.675 returns 0.5, a raw 0.9 clamps to 0.75 and returns
        // 1, and a raw 0.3 clamps to 0.6 and returns 0.
        float clamped = Math.min(max, Math.max(raw, min));
        return (clamped - min) / (max - min);
    }

    private int itemHeight(int idx) {
        // Returns 0 when there is no adapter yet or no holder for that index, which is the case
        // for items not currently laid out.
        return Optional.ofNullable(adapter)
                .map(cardAdapter -> cardAdapter.findViewHolder(idx))
                .map(holder -> holder.itemView)
                .map(MiscUtils::measureHeight)
                .orElse(0);

    }

    @Override
    CardListAdapter createAdapter(Activity activity) {
        return new CategoryOverviewAdapter(getActivity());
    }

    @Override
    List<Card> toCards(CardPage data) {
        // Runs on every full load and resets the load-more listener before the list is rebuilt.
        // The page field goes back to 0, the page that loadData fetches.
        loadMoreListener.reset();
        page = 0;

        Optional.ofNullable(getActivity())
                .filter(CategoryOverviewActivity.class::isInstance)
                .map(CategoryOverviewActivity.class::cast)
                .ifPresent(activity -> {
                    // The activity's title view shows the page title that the header card also
                    // uses.
                    activity.setCategoryTitle(data.getTitle());
                });

        // The page's own card list is modified in place, so it must be mutable. After the two
        // inserts, a page of 10 cards becomes 12 entries, with the first real card at index 2.
        List<Card> out = data.getCards();
        out.add(0,
                SpacerCard.create(getResources().getDimensionPixelSize(R.dimen.overviewHeaderMarginTop),
                        getContext()));
        // The page title is passed as both constructor arguments.
        out.add(1, new HeaderCard(data.getTitle(), data.getTitle()));
        return out;
    }

    public static ArticleCategory getArticleCategory(Activity a) {
        // The intent extra wins when it unwraps to an ArticleCategory. Otherwise the data path is
        // tried, and if that also yields nothing the IllegalStateException is thrown.
        return Optional.ofNullable(a.getIntent())
                .map(intent -> intent.getParcelableExtra(ArticleCategory.class.getName()))
                .map(Parcelable.class::cast)
                .map(Parcels::unwrap)
                .filter(ArticleCategory.class::isInstance)
                .map(ArticleCategory.class::cast)
                .orElseGet(() -> categoryFromPath(a)
                        .orElseThrow(
                                () -> new IllegalStateException("CategoryOverviewActivity created without an articleCategory in the intent"))
                );
    }
}
