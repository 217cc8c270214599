/*
 * Shows the cards of one news section as a list and loads further pages as the user scrolls. The
 * base class loads page 0 through createDataSource. mapItems then sets the activity title, adds a
 * header card in front and resets the pager, and applyItems shows the cards. Later pages come from
 * the scroll listener: it requests page currentPageIndex + 1 and appends only cards the adapter
 * does not already hold. The activity's title view serves as a header that refreshes the list when
 * tapped.
 */
package nl.fd.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.analytics.NewsApi;
import app.analytics.events.GA4PageViewEvent;
import app.feed.BaseFeedAdapter;
import app.feed.EndlessScrollListener;
import app.feed.SectionArticleAdapter;
import app.home.Card;
import app.home.SectionArticles;
import app.home.HeaderCard;
import util.RecyclerViewUtils;

import java.util.List;
import java.util.Optional;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.app.FdApplication;
import nl.fd.data.entity.ArticleSection;
import nl.fd.data.entity.analytics.ScreenName;
import nl.fd.data.entity.analytics.ga4.properties.page.PageType;
import nl.fd.ui.activity.ArticleOverviewActivity;

import tracking.PageCategory;
import tracking.PageName;

import dagger.Lazy;
import io.reactivex.Single;

import org.parceler.Parcels;

/**
 * Overview of the articles of a news section
 */
public class ArticleSectionOverviewFragment extends AbstractCardListOverviewFragment<SectionArticles> {

    private static final Logger logger = LoggerFactory.getLogger(ArticleSectionOverviewFragment.class);

    private ArticleSection section;
    /**
     * Created in onActivityCreated. mapItems calls pager.reset, so data must not be mapped before it has run.
     */
    private EndlessScrollListener pager;
    /**
     * Title of the last loaded page. It is set in mapItems, which the base class runs before it
     * calls createPageState, so the page view event carries it.
     */
    private String currentTitle;
    /**
     * Index of the last page shown. It is reset to 0 when a fresh first page is applied and
     * increased after each appended page. Example: after the first load it is 0, so loadMore asks
     * for page 1; once that page arrives it is 1 and the next request is page 2. A failed fetch
     * leaves it unchanged, so the same page is requested again.
     */
    private int currentPageIndex;

    Lazy<NewsApi> articleRepository;

    /**
     * section must be set before loading or tracking, because createDataSource, createPageState
     * and getScreenName all read it. It is kept in the arguments too, so onAttach sets it again
     * on a fragment the system recreates.
     */
    public static ArticleSectionOverviewFragment newInstance(ArticleSection section) {
        final ArticleSectionOverviewFragment fragment = new ArticleSectionOverviewFragment();

        fragment.setSection(section);
        final Bundle arguments = new Bundle();
        arguments.putParcelable("section", Parcels.wrap(section));
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Runs after each full load, so pagination starts again from page 0 and the list jumps back to
     * its first card.
     */
    @Override
    public void onItemsApplied() {
        currentPageIndex = 0;

        // switch to top
        RecyclerViewUtils.scrollToPosition(binding.recyclerView, 0);
    }

    private void onHeaderClicked(View view) {
        // refresh, scroll to top
        super.refresh();
    }

    private static void notifyActivityTitle(SectionArticles data, ArticleOverviewActivity activity) {
        activity.setTitleText(data.getTitle());
    }

    @Override
    protected List<Card> mapItems(SectionArticles data) {
        pager.reset();

        Optional.ofNullable(getActivity())
                .filter(ArticleOverviewActivity.class::isInstance)
                .map(ArticleOverviewActivity.class::cast)
                .ifPresent(a -> notifyActivityTitle(data, a));

        final List<Card> cards = data.getCards();
        // Inserts the header at position 0 of the list that getCards returns, so the header is the
        // first card the adapter shows. The title is passed as both of its arguments.
        cards.add(0, new HeaderCard(data.getTitle(), data.getTitle()));

        this.currentTitle = data.getTitle();

        // The cast holds because createAdapter always returns a SectionArticleAdapter.
        SectionArticleAdapter sectionAdapter = (SectionArticleAdapter)adapter;
        sectionAdapter.setTitle(data.getTitle());

        return cards;
    }

    public void setSection(ArticleSection section) {
        this.section = section;
    }

    /**
     * Starts the title view fully transparent and lets linkTitleOpacity tie its opacity to the
     * list. Tapping the title refreshes the list and scrolls it to the top.
     */
    private void bindHeader(TextView view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(this::onHeaderClicked);

        linkTitleOpacity(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only an ArticleOverviewActivity has a title view to bind; in any other host this step is
        // skipped.
        Optional.ofNullable(getActivity())
                .filter(ArticleOverviewActivity.class::isInstance)
                .map(ArticleOverviewActivity.class::cast)
                .map(ArticleOverviewActivity::getTitleTextView)
                .ifPresent(this::bindHeader);

        // binding.recyclerView must already exist here; onCreateView has run before
        // onActivityCreated.
        attachPaginationListener();
    }

    @Override
    protected BaseFeedAdapter createAdapter(Activity context) {
        return new SectionArticleAdapter(getActivity());
    }

    @Override
    protected Single<SectionArticles> createDataSource() {
        // Always requests page 0; later pages are loaded by the pager.
        return articleRepository.get().getSectionArticles(section, 0);
    }

    @Override
    protected <C extends Card> List<C> createPlaceholders() {
        // Twenty small DUMMY_HORIZONTAL placeholders instead of the base class's ten regular ones.
        // The raw cast only changes the element type the caller sees.
        return (List<C>) (List) buildPlaceholders(20, true);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach because the base onAttach reads injected fields
        // such as consentStore and contentResolver. The section is then read back from the
        // arguments, which also covers a fragment the system recreated without newInstance.
        FdApplication.get(context).getAppComponent().inject(this);
        if (getArguments() != null) section = Parcels.unwrap(getArguments().getParcelable("section"));
        super.onAttach(context);
    }

    private void attachPaginationListener() {

        this.pager = new EndlessScrollListener() {
            private void appendArticles(SectionArticles articles) throws Exception {
                final int count = articles.getCards().size();

                // count is the page size before deduplication; the log line reports both sizes and
                // the new adapter total.
                final List<Card> articlesWithoutDuplicates = EndlessScrollListener.removeExisting(adapter.getItems(), articles.getCards());

                adapter.addItems(articlesWithoutDuplicates);

                logger.debugVarargs("Fetched {} more articles ({} after deduplication) - total {}", count, articlesWithoutDuplicates.size(), adapter.getItems().size());

                currentPageIndex++;
            }

            private void onFetchError(Throwable thrown) throws Exception {
                logger.errorWithCause("Exception fetching more news!", thrown);
            }

            @Override
            public void loadMore() {
                // The subscription is added to disposables, so it is dropped when the view is
                // destroyed. Fetch errors are only logged.
                disposables.add(articleRepository.get().getSectionArticles(section, currentPageIndex + 1)
                    .subscribe(this::appendArticles, this::onFetchError));
            }
        };

        binding.recyclerView.addOnScrollListener(pager);
    }

    @Override
    protected GA4PageViewEvent createPageState() {
        // The section name is used for both the page category and the page name.
        return new GA4PageViewEvent(currentTitle, new PageCategory.Custom(section.getName()), PageType.SECTIONS, new PageName.SectionName(section.getName()));
    }

    @Override
    protected ScreenName getScreenName() {
        // Looked up by the section key.
        return ScreenName.find(section.key);
    }
}
