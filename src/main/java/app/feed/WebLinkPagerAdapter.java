/*
 * Supplies ViewPager2 pages for a list of WebLinks, choosing for each position a registration
 * prompt, a web page or a native article fragment. A parallel list of PageTheme, one per link, is
 * resolved at construction. It is updated when the prompt branch applies the default theme or when
 * a native article reports its theme, and each update is passed to an optional listener. Item ids
 * come from idOf, which combines a link's type id with its article id or list index. containsItem
 * uses the same formula, so FragmentStateAdapter can match stored fragments to links.
 */
package app.feed;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.reactivex.functions.BiConsumer;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.analytics.SessionApi;
import app.auth.UserPreferences;

import logging.LoggerFactory;

import nl.fd.app.ConsentManager;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification;
import nl.fd.data.service.ArticleRepository;
import nl.fd.ui.fragment.NativeArticleFragment;
import nl.fd.ui.fragment.WebLinkFragment;
import nl.fd.ui.fragment.WebPageFragment;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fd.ui.pagetheme.PageThemeFactory;
import logging.Logger;

/**
 * Adapter for fragments from a list of weblinks
 * Handles both native and mobile pages
 */
public class WebLinkPagerAdapter extends FragmentStateAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(WebLinkPagerAdapter.class);

    private final List<WebLink> links;
    private final PageThemeFactory themeProvider;
    private final SessionApi userSession;
    private final ConsentManager consentManager;
    private final UserPreferences paywallChecker;
    private final ArticleRepository bookmarks;
    private final int startIndex;
    private List<PageTheme> pageThemes;
    private BiConsumer<Integer, PageTheme> themeListener;

    public WebLinkPagerAdapter(
            androidx.fragment.app.FragmentActivity fm,
            List<WebLink> links,
            PageThemeFactory themeProvider,
            SessionApi userSession,
            ConsentManager consentManager,
            UserPreferences paywallChecker,
            ArticleRepository bookmarks,
            int startIndex
    ) {
        super(fm);
        this.links = links;
        this.themeProvider = themeProvider;
        this.userSession = userSession;
        this.consentManager = consentManager;
        this.paywallChecker = paywallChecker;
        this.bookmarks = bookmarks;
        this.startIndex = startIndex;
        resolveThemes();
    }

    private void resolveThemes() {
        // A null links list gives an empty theme list. themeAt then returns the default theme for
        // every position, and getItemCount reports zero.
        this.pageThemes = Optional.ofNullable(links)
                .map(List::stream)
                .orElseGet(Stream::empty)
                .map(themeProvider::getThemeForLink)
                .collect(Collectors.toList());
    }

    private boolean matchesLink(long id, WebLink it) {
        return this.idOf(it) == id;
    }

    private void onThemeSelected(int position, PageTheme pageTheme) {
        setThemeAt(position, pageTheme);
    }

    @Override
    public boolean containsItem(long id) {
        return links.stream().anyMatch(it -> matchesLink(id, it));
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        final WebLink link = links.get(position);
        // The registration prompt is used when paywallChecker.isSubscribed() is true, the session
        // has no logged-in user, the link is not free, and bookmarks holds no token for its
        // article id. This branch also resets the theme at this position to the default.
        if (this.paywallChecker.isSubscribed() && !this.userSession.isUserLoggedIn() && !link.isFree() && !this.bookmarks.hasToken(link.getArticleId())) {
            setThemeAt(position, this.themeProvider.getDefaultTheme());
            fragment = WebLinkFragment.newInstance(link, PageNotification.Register);
        } else {
            // A link whose article id is 0 opens as a web page, at its URL with consent parameters
            // appended. Any other link opens as a native article.
            if (link.getArticleId() == 0) {
                LOG.debug("Creating webView fragment for article {} on position {}", link.getArticleId(), position);
                final String consentAppliedUrl = this.consentManager.appendConsentParams(link.getUrl());
                fragment = WebPageFragment.newInstance(consentAppliedUrl, "article", position);
            } else {
                LOG.debug("Creating nativeArticle fragment for article {} on position {}", link.getArticleId(), position);
                // The callback captures this position, so a theme reported by the fragment is
                // stored at the right index. Only the page at startIndex gets true as the last
                // argument.
                fragment = NativeArticleFragment.createInstance(link, (t) -> this.onThemeSelected(position, t), position, position == this.startIndex);
            }
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return Optional.ofNullable(this.links).map(List::size).orElse(0);
    }

    @Override
    public long getItemId(int position) {
        // An empty list returns 0 without calling get. Otherwise, a null link or a computed id of
        // 0 falls back to the superclass id for the position.
        if (!links.isEmpty()) {
            return Optional.ofNullable(this.links.get(position))
                    .map(this::idOf)
                    .filter(WebLinkPagerAdapter::isNonZeroId)
                    .orElseGet(() -> super.getItemId(position));
        } else {
            return 0L;
        }
    }

    private static boolean isNonZeroId(Long id) {
        return id != 0L;
    }

    /**
     * Compute unique weblink id
     */
    public long idOf(WebLink it) {
        // The type id is scaled by 10^10, leaving room for the article id in the lower digits:
        // type 2 with article 12345 gives 20000012345. A link with no article id uses its list
        // index instead, and indexOf returns the first equal link. For example, type 2 at index 3
        // gives 20000000003.
        return (it.getTypeId() * 10000000000L) + (it.getArticleId() != 0 ? it.getArticleId() : links.indexOf(it));
    }

    // Returns 0 when the link has no article id
    public long articleIdAt(int position) {
        // Both a null link and an article id of 0 give 0.
        return Optional.ofNullable(links.get(position))
                .map(WebLink::getArticleId)
                .filter(WebLinkPagerAdapter::isNonZeroPageId)
                .orElse(0L);
    }

    private static boolean isNonZeroPageId(Long id) {
        return id != 0L;
    }

    public PageTheme themeAt(int position) {
        // Positions outside the theme list, including negative ones, get the default theme instead
        // of throwing.
        if (position >= 0 && position < this.pageThemes.size()) {
            return this.pageThemes.get(position);
        } else {
            return themeProvider.getDefaultTheme();
        }

    }

    public WebLink linkAt(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return kotlin.collections.CollectionsKt.getOrNull(links, position);
    }

    private void setThemeAt(int position, PageTheme pageTheme) {
        // set throws for a position outside the theme list. The new theme is stored before the
        // listener runs, and any exception from the listener is only logged.
        this.pageThemes.set(position, pageTheme);
        if (this.themeListener != null) {
            try {
                this.themeListener.accept(position, pageTheme);
            } catch (Exception cause) {
                LOG.warn("Unable to switch pageTheme", cause);
            }
        }
    }

    public void setThemeListener(BiConsumer<Integer, PageTheme> themeListener) {
        this.themeListener = themeListener;
    }

}
