/*
 * Shows a horizontally swipeable pager of articles and reports back which article the reader ended
 * on. Callers launch it through startArticles or startNewspaperArticles. The first passes a
 * parcelled list, clipped to a window of at most 60 links around the start position. The second
 * only marks the newspaper source, so onCreate reads the list from the WebLinkStore singleton
 * instead. onCreate injects dependencies, wires the view models and event listeners, then builds
 * the adapter and a page-change callback that blends nav bar themes while the user swipes. finish
 * turns the pager position back into an index in the caller's full list and returns it together
 * with the article id.
 */
package nl.fd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.auth.UserPreferences;
import app.common.NavBarActionsKt;
import app.feed.WebLinkPagerAdapter;
import support.LanguageHelper;
import app.support.DrawableUtils;
import app.support.ToolbarBinder;
import app.ui.binding.MainBinding;

import events.ArticleEvent;
import events.ArticlesUpdatedEvent;
import events.ConsentEvent;
import events.EventListener;

import javax.inject.Inject;

import kotlin.Unit;

import logging.Logger;
import logging.LoggerFactory;

import visibility.VisibilityAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.IntStream;

import nl.fd.app.ConsentManager;
import nl.fd.app.FdApplication;
import nl.fd.app.util.ActivityExtensionsKt;
import nl.fd.app.util.OneOffEventObserverKt;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.WebLinkMetadata;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.data.service.ArticleRepository;
import nl.fd.newspaperreader.ui.WebLinkStore;
import nl.fd.ui.fragment.PlayerVisibilityViewModel;
import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory;
import nl.fd.ui.pagetheme.NavigationTheme;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fd.ui.pagetheme.PageThemeFactory;
import nl.fd.ui.pagetheme.TransitionPageTheme;
import nl.fd.ui.richtext.TextRenderer;
import nl.fd.ui.view.ArticleNavBarButton;
import nl.fdmg.fd.R;

import org.parceler.Parcels;

import util.CollectionUtils;

import viewmodel.ArticleNavBarStateViewModel;
import viewmodel.ArticleNavBarUiState;
import viewmodel.ArticleNavBarViewModelFactory;
import viewmodel.WebLinkMetadataListener;
import viewmodel.WebLinkTitleSource;

@SuppressWarnings({"NullableProblems", "ConstantConditions"})
public class ArticleHorizontalScrollActivity extends BaseActivity implements WebLinkMetadataListener,
        WebLinkTitleSource {
    private static final Logger logger3 = LoggerFactory.getLogger(ArticleHorizontalScrollActivity.class);

    @Inject PageThemeFactory pageThemeFactory;
    @Inject ConsentManager consentManager;
    @Inject ArticleRepository dataService;
    @Inject LanguageHelper appComponent;
    @Inject UserPreferences analyticsHelper;
    @Inject ArticleNavBarViewModelFactory viewModelFactory;
    @Inject PlayerVisibilityViewModelFactory overviewViewModelFactory;
    @Inject TextRenderer richTextRenderer;

    // Articles shown by the pager, indexed the same way as the pager pages; unwrapped from the
    // intent or taken from WebLinkStore in onCreate.
    @Nullable
    List<WebLink> webLinks;
    // Read from the intent by readComponentAnalytics; only handed out for the start article, see
    // getComponentAnalyticsFor.
    @Nullable private ComponentAnalytics componentAnalytics;
    // Article id at the start index; set only when the list is non-empty.
    @Nullable private Long currentArticleId;

    // Theme currently applied to the nav bar; during a swipe it holds a TransitionPageTheme, so
    // later scroll callbacks can advance the same object instead of building a new one.
    private NavigationTheme navigationTheme;
    private MainBinding binding;
    private ArticleNavBarStateViewModel articleViewModel;
    private WebLinkPagerAdapter pagerAdapter;
    // Handle returned when the listeners are registered in onCreate; onDestroy needs it to
    // unregister them.
    private ContentObserver contentObserver;
    // Titles cached per article id through putTitle; getTitle returns null for an id never stored.
    private final Map<Long, String> titlesById = new HashMap<>();
    // Set when an ArticleEvent arrives while the screen is not resumed, so the recreate waits
    // until onResume.
    private boolean recreateOnResume;

    // The empty list is never read: with the newspaper flag the list comes from WebLinkStore, and
    // clipping is skipped.
    public static void startNewspaperArticles(Activity source,
                                              int position, ComponentAnalytics componentAnalytics) {
        startArticles(source, Collections.emptyList(), position, componentAnalytics, true);
    }

    // Non-newspaper lists of more than 60 links are cut to the window from 40 before to 20 after
    // position, and the shift is passed as the "offset" extra.
    public static void startArticles(
            Activity source, List<WebLink> webLinks, int position,
            ComponentAnalytics componentAnalytics, boolean newspaper) {
        if (source == null) return;

        int offset = 0;
        List<WebLink> rawWebLinks = webLinks;
        // Example: 100 links, position 70 gives start 30 and end min(100, 90) = 90, so 60 links,
        // new position 40 and offset 30; position 10 gives start 0 and end 30, so only 30 links.
        if (!newspaper && rawWebLinks.size() > 60) {
            int startPosition = Math.max(0, position - 40);
            int endPosition = Math.min(rawWebLinks.size(), position + 20);
            rawWebLinks = new ArrayList<>(webLinks.subList(startPosition, endPosition));

            logger3.warnVarargs("Max size of WebLink list ({}) exceeded. Clipping to [{} - {}]. Index {} -> {}",
                    webLinks.size(), startPosition, endPosition, position, (position - startPosition));
            // Rebases position into the clipped list; offset keeps the cut so finish can map back
            // to the caller's indices.
            position -= startPosition;
            offset = startPosition;
        }

        Intent intent = new Intent(source, ArticleHorizontalScrollActivity.class);
        // The newspaper path sends no list, so WebLinkStore must already hold it when onCreate
        // runs.
        if(newspaper) intent.putExtra("weblink_source", "newspaper");
        else intent.putExtra(WebLink.class.getName(), Parcels.wrap(rawWebLinks));
        intent.putExtra("start_index", position);
        intent.putExtra("offset", offset);
        if(componentAnalytics != null) intent.putExtra("component_analytics", componentAnalytics);
        // Request code 2; the result extras are set in finish.
        source.startActivityForResult(intent, 2);
    }

    // From API 33 on, the typed getParcelableExtra overload is used and older versions use the
    // untyped one; the field stays null when the extra is absent.
    private void readComponentAnalytics() {
        if (Build.VERSION.SDK_INT >= 33) {
            if(getIntent().getParcelableExtra("component_analytics", ComponentAnalytics.class) != null) componentAnalytics = getIntent().getParcelableExtra("component_analytics", ComponentAnalytics.class);
        } else if(getIntent().getParcelableExtra("component_analytics") != null) componentAnalytics = getIntent().getParcelableExtra("component_analytics");
    }

    // position is the page on the left of the swipe and positionOffset, from 0 to 1, is how far
    // the next page has moved in; the nav bar theme is blended between the two pages' themes by
    // that fraction.
    private void onPageScrolledTheme(int position, float positionOffset) {
        // The last page has no right-hand neighbour, so no blend is computed there.
        if (position < pagerAdapter.getItemCount() - 1) {
            int offset = position;
            PageTheme from = pagerAdapter.themeAt(offset);
            PageTheme  to  = pagerAdapter.themeAt(offset + 1);

            NavigationTheme current = navigationTheme;
            @Nullable TransitionPageTheme transition = (current instanceof TransitionPageTheme) ? (TransitionPageTheme) current : null;
            // A new transition is created only when the page pair changes; otherwise the existing
            // one just gets the new progress.
            if (transition == null || !transition.matches(from, to)) {
                transition = new TransitionPageTheme(from, to);
                transition.applyProgress(positionOffset);
                navigationTheme = transition;
            } else {
                transition.applyProgress(positionOffset);
            }

            applyNavigationThemeFor(navigationTheme);
        }
    }

    // Ties the mini player's visibility to its container and to the pager's content padding, so
    // the player does not cover article content.
    private void setUpArticleViewModel() {
        PlayerVisibilityViewModel constraintHelper = new ViewModelProvider(this, overviewViewModelFactory).get(PlayerVisibilityViewModel.class);

        ActivityExtensionsKt.observeMiniPlayer(this, constraintHelper, binding.miniPlayerFragmentContainer);
        ActivityExtensionsKt.observeMiniPlayerContentPadding(this, constraintHelper, binding.viewPager);
    }

    // The nav bar reflects uiState on every change, while gifting events are consumed once through
    // observeOneOffEvent.
    private void setUpViewModels() {
        articleViewModel = new ViewModelProvider(this, viewModelFactory).get(ArticleNavBarStateViewModel.class);
        articleViewModel.getUiState().observe(this, this::onNavBarStateChanged);
        OneOffEventObserverKt.observeOneOffEvent(articleViewModel.getEvents(), this, this::onViewModelEvent);
    }

    private void onNavBarStateChanged(ArticleNavBarUiState newState) {
        binding.articleNavBar.bindState(newState);
    }

    // Returns Unit because it is passed as a Kotlin function; events other than the two gifting
    // results are ignored.
    private Unit onViewModelEvent(nl.fd.ui.activity.GiftingState event) {
        if (event instanceof GiftingState.GiftingDetailsReceived) {
            NavBarActionsKt.handleGiftingDetails(this, (GiftingState.GiftingDetailsReceived)event);
        } else if (event instanceof GiftingState.GiftingFailed) {
            NavBarActionsKt.handleGiftingFailed(this, (GiftingState.GiftingFailed)event);
        }

        return Unit.INSTANCE;
    }

    // The click handler receives the current page's theme and link, so the action applies to the
    // article on screen.
    private Unit onNavBarButtonClicked(ArticleNavBarButton articleNavBarButton) {
        PageTheme theme = pagerAdapter.themeAt(binding.viewPager.getCurrentItem());
        NavBarActionsKt.handleArticleNavBarClick(this, articleNavBarButton, articleViewModel, theme, currentWebLink());
        return Unit.INSTANCE;
    }

    private WebLink currentWebLink() {
        int position = binding.viewPager.getCurrentItem();
        return pagerAdapter.linkAt(position);
    }

    @Override
    public void onLinkMetadataLoaded(@Nullable WebLinkMetadata loadedMetadata) {
        int adapterIndex = binding.viewPager.getCurrentItem();
        long articleId = pagerAdapter.articleIdAt(adapterIndex);
        long metadataId = (loadedMetadata != null) ? Long.parseLong(Objects.requireNonNull(loadedMetadata.getId())) : 0L;
        if (metadataId == articleId || loadedMetadata == null) {
            articleViewModel.setMetadata(loadedMetadata);
        }
    }

    // Tells the current page's fragment, if it is VisibilityAware, that it is visible; runs on
    // page selection and on every resume.
    private void refreshFragmentAt(int position) {
        WebLink result = webLinks.get(position);
        long pageId = pagerAdapter.idOf(result);
        // ViewPager2 tags its page fragments with "f" followed by the item id
        Fragment f = getSupportFragmentManager().findFragmentByTag("f" + pageId);
        if (f instanceof VisibilityAware) ((VisibilityAware) f).onVisibilityChanged(true);
    }

    // Called by the adapter when a page's theme is ready; it is applied only if that page is
    // current, so themes for preloaded neighbours leave the nav bar alone.
    private void applyThemeAtPage(ViewPager2 pager, Integer integer, PageTheme pageTheme)
            throws Exception {
        int position  = pager.getCurrentItem();
        if (position == integer) {
            applyNavigationThemeFor(pageTheme);
        }
    }

    private void applyNavigationThemeFor(NavigationTheme theme) {
        binding.articleNavBar.setNavigationTheme(theme);
        DrawableUtils.applyNavigationBackground(getWindow(), binding.getRoot(), theme.getNavigationBackground());
    }

    // The result is set only after onCreate has built the binding and adapter; otherwise the
    // activity finishes without one.
    @Override
    public void finish() {
        if (binding != null && pagerAdapter != null) {
            int localPosition = binding.viewPager.getCurrentItem();
            long id = pagerAdapter.articleIdAt(localPosition);
            Intent returnIntent = new Intent();

            Intent startIntent = getIntent();
            int startPosition = startIntent.getIntExtra("start_index", 0);
            int offset = startIntent.getIntExtra("offset", 0);
            // Example: offset 30, start_index 40 and current page 45 return position 75 and
            // start_index 70, both indices into the caller's unclipped list.
            int startIndex = startPosition + offset;
            int finishPosition = offset + localPosition;

            logger3.errorWithArgs("Finishing. Finish position {} ({})", finishPosition, localPosition);
            logger3.errorWithArgs("Start position {} ({})", startIndex, startPosition);

            returnIntent.putExtra("position", Math.max(0, finishPosition));
            returnIntent.putExtra("articleId", id);
            returnIntent.putExtra("start_index", Math.max(0, startIndex));

            setResult(Activity.RESULT_OK, returnIntent);
        }

        super.finish();
    }

    // Reads the caller's result: the "position" extra written by finish, which is the absolute
    // finish position, or -1 when data is null or the extra is missing.
    public static int getStartIndex(Intent data) {
        return Optional.ofNullable(data).map(intent -> readStartIndex(intent)).orElse(-1);
    }

    private static Integer readStartIndex(Intent intent) {
        return intent.getIntExtra("position", -1);
    }

    // Component analytics belong to the article that was opened; every other article id gets null.
    public ComponentAnalytics getComponentAnalyticsFor(Long articleId) {
        return currentArticleId.equals(articleId) ? componentAnalytics : null;
    }

    @Override
    public void putTitle(long articleId, String title) {
        titlesById.put(articleId, title);
    }

    @Override
    public String getTitle(long articleId) {
        return titlesById.get(articleId);
    }

    // Order matters: injection before anything uses the injected fields, binding before the view
    // models reference its views, and the list before the adapter is built.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FdApplication fdApplication = FdApplication.get(this);
        fdApplication.getAppComponent().inject(this);
        appComponent.attach(this);

        binding = DataBindingUtil.setContentView(this, R.layout.ac_article_list);
        ToolbarBinder.configure(binding.viewPager);

        setUpViewModels();
        setUpArticleViewModel();
        getLifecycle().addObserver(richTextRenderer);

        consentManager.initConsentLib(this);

        // The returned handle is kept for onDestroy; each listener runs for one event type.
        contentObserver = sessionEventBus.register(
                new EventListener<ArticleEvent>(ArticleEvent.TYPE) {
                    @Override
                    public void onEvent(ArticleEvent payload) {
                        // Recreating while not resumed is deferred through recreateOnResume.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                            recreate();
                        else {
                            recreateOnResume = true;
                        }
                    }
                },
                new EventListener<ConsentEvent>(ConsentEvent.TYPE) {
                    @Override
                    public void onEvent(ConsentEvent payload) {
                        consentManager.showPrivacyManagerUI(ArticleHorizontalScrollActivity.this);
                    }
                },
                new EventListener<ArticlesUpdatedEvent>(ArticlesUpdatedEvent.TYPE) {
                    @Override
                    public void onEvent(ArticlesUpdatedEvent payload) {
                        // setAdapter resets the pager, so the current index is saved first and
                        // restored without animation to rebind every page with the updated
                        // articles.
                        int index = binding.viewPager.getCurrentItem();
                        binding.viewPager.setAdapter(pagerAdapter);
                        binding.viewPager.setCurrentItem(index, false);
                    }
                }
        );

        // Defaults to 0 when the extra is absent.
        int startIndex = getIntent().getIntExtra("start_index", 0);
        // The newspaper list lives in WebLinkStore, which onDestroy empties unless the screen is
        // recreated.
        if("newspaper".equals(getIntent().getStringExtra("weblink_source"))) {
            webLinks = WebLinkStore.Companion.getInstance().getWebLinks();
        } else {
            webLinks = Parcels.unwrap(getIntent().getParcelableExtra(WebLink.class.getName()));
        }

        String startUrl = getIntent().getStringExtra("start_url");
        // When start_url is present, the first link with that exact URL overrides the start index;
        // with no match the start_index extra is kept.
        if(startUrl != null) {
            startIndex = IntStream.range(0, webLinks.size())
                    .filter(this::matchesStartUrl)
                    .findFirst().orElse(startIndex);
        }

        readComponentAnalytics();

        ViewPager2 pager = binding.viewPager;
        // Keeps two pages on each side of the current one alive, which is why applyThemeAtPage
        // ignores themes for pages that are not current.
        pager.setOffscreenPageLimit(2);
        if(!CollectionUtils.isEmpty(webLinks)) currentArticleId = webLinks.get(startIndex).getArticleId();
        // The adapter is given the start index along with the list.
        pagerAdapter = new WebLinkPagerAdapter(this, webLinks, pageThemeFactory, sessionProvider.get(), consentManager, analyticsHelper, dataService, startIndex);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(startIndex, false);

        // Side padding with clipToPadding off lets the neighbouring pages show in the margins.
        int margin = getResources().getDimensionPixelSize(R.dimen.viewPagerMargin);
        pager.setPadding(margin, 0, margin, 0);
        pager.setClipToPadding(false);
        pagerAdapter.setThemeListener((page, pageTheme) -> this.applyThemeAtPage(pager, page, pageTheme));
        // Sets the start page's theme before any scroll callback has fired.
        navigationTheme = pagerAdapter.themeAt(startIndex);
        applyNavigationThemeFor(navigationTheme);
        binding.articleNavBar.setOnButtonClicked(this::onNavBarButtonClicked);
        // While a finger drags, scroll callbacks blend themes; once a page settles, onPageSelected
        // applies that page's own theme and notifies its fragment.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPageScrolledTheme(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                applyNavigationThemeFor(pagerAdapter.themeAt(position));
                refreshFragmentAt(position);
            }
        });
    }

    // Used only when start_url is non-null, so the extra is read again without a null check.
    private boolean matchesStartUrl(int index) {
        return getIntent().getStringExtra("start_url").equals(webLinks.get(index).getUrl());
    };

    @Override
    protected void onDestroy() {
        // Unregisters the listeners registered in onCreate with the same handle.
        sessionEventBus.unregister(contentObserver);
        consentManager.disposeConsentLib(this);
        // Drops the newspaper list so the singleton does not keep it after this screen is gone;
        // a recreated screen reads it again.
        if (!isChangingConfigurations()) WebLinkStore.Companion.getInstance().setWebLinks(new ArrayList<>());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The consent UI is shown in onResume and disposed here, so it exists only while the
        // screen is in the foreground.
        consentManager.disposeConsentUI(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        consentManager.showConsentUI(this);

        // Applies a recreate that an ArticleEvent requested while the screen was paused.
        if (recreateOnResume) {
            recreate();
            recreateOnResume = false;
        }

        // Re-notifies the visible page, since returning to the screen fires no page-selection
        // event.
        refreshFragmentAt(binding.viewPager.getCurrentItem());
    }
}
