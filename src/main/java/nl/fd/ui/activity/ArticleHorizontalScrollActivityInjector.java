/*
 * Static setters that hand each dependency of an ArticleHorizontalScrollActivity to one of its
 * package-visible fields by plain assignment, with no checks, so null is stored as given and a
 * repeated call keeps the last value. The setters take the same eight dependency types as the
 * ArticleActivity setters, so one caller can serve both activities. Only the target field names
 * differ.
 */
package nl.fd.ui.activity;

import viewmodel.ArticleNavBarViewModelFactory;

import app.auth.UserPreferences;
import support.LanguageHelper;

import nl.fd.app.ConsentManager;
import nl.fd.data.service.ArticleRepository;
import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory;
import nl.fd.ui.pagetheme.PageThemeFactory;
import nl.fd.ui.richtext.TextRenderer;

/**
 * Has the same setters as ArticleActivityInjector, but writes fields with other names, and its
 * settings store is the ArticleNavBarViewModelFactory. These fields must stay package-visible
 * for the assignments to compile.
 */
public final class ArticleHorizontalScrollActivityInjector {
    public static void setConsentManager(final ArticleHorizontalScrollActivity instance,
            final ConsentManager consentManager) {
        instance.consentManager = consentManager;
    }

    public static void setRichTextParser(final ArticleHorizontalScrollActivity instance,
            final TextRenderer richTextView) {
        instance.richTextRenderer = richTextView;
    }

    public static void setLanguageHelper(final ArticleHorizontalScrollActivity instance,
            final LanguageHelper languageHelper) {
        // The LanguageHelper is kept in the appComponent field, so activity code that reads
        // appComponent gets this helper.
        instance.appComponent = languageHelper;
    }

    public static void setArticleService(final ArticleHorizontalScrollActivity instance,
            final ArticleRepository dataRepository) {
        // The ArticleRepository is kept as dataService on this activity, where ArticleActivity
        // calls it entitlementService.
        instance.dataService = dataRepository;
    }

    public static void setFragmentFactory(final ArticleHorizontalScrollActivity instance,
            final PlayerVisibilityViewModelFactory overviewViewModelFactory) {
        instance.overviewViewModelFactory = overviewViewModelFactory;
    }

    public static void setPageTheme(final ArticleHorizontalScrollActivity instance,
            final PageThemeFactory pageThemeFactory) {
        instance.pageThemeFactory = pageThemeFactory;
    }

    public static void setTracker(final ArticleHorizontalScrollActivity instance,
            final UserPreferences analyticsHelper) {
        // The UserPreferences value is stored as analyticsHelper; no separate tracker object is
        // passed in.
        instance.analyticsHelper = analyticsHelper;
    }

    /**
     * Takes the same factory type as ArticleActivityInjector (the Copy twin is not used).
     */
    public static void setSettingsStore(final ArticleHorizontalScrollActivity instance,
            final ArticleNavBarViewModelFactory articleNavBarViewModelFactory) {
        // Writes the factory into viewModelFactory.
        instance.viewModelFactory = articleNavBarViewModelFactory;
    }
}
