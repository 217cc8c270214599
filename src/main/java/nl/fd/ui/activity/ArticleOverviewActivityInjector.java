/*
 * Static setters that fill four package-visible fields of an ArticleOverviewActivity by plain
 * assignment, with no null checks. Unlike the other article injectors, there is no consent
 * manager, language helper, repository or preferences setter.
 */
package nl.fd.ui.activity;

import viewmodel.NavBarUiViewModelFactoryCopy;

import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory;
import nl.fd.ui.pagetheme.PageThemeFactory;
import nl.fd.ui.richtext.TextRenderer;

public final class ArticleOverviewActivityInjector {
    public static void setRichTextParser(final ArticleOverviewActivity instance,
            final TextRenderer richTextView) {
        instance.richTextRenderer = richTextView;
    }

    public static void setFragmentFactory(final ArticleOverviewActivity instance,
            final PlayerVisibilityViewModelFactory overviewViewModelFactory) {
        instance.overviewViewModelFactory = overviewViewModelFactory;
    }

    public static void setPageTheme(final ArticleOverviewActivity instance,
            final PageThemeFactory pageTheme) {
        instance.pageTheme = pageTheme;
    }

    /**
     * Takes NavBarUiViewModelFactoryCopy, not the ArticleNavBarViewModelFactory that the two
     * article injectors pass, and stores it as viewModelFactory.
     */
    public static void setSettingsStore(final ArticleOverviewActivity instance,
            final NavBarUiViewModelFactoryCopy navBarUiViewModelFactory) {
        instance.viewModelFactory = navBarUiViewModelFactory;
    }
}
