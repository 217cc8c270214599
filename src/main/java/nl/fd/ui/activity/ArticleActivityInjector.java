/*
 * Static setters that fill the package-visible dependency fields of an ArticleActivity, one value
 * per call. Each setter only assigns, so a second call overwrites the first and a null argument is
 * stored as null. The setter names follow the role the caller asks for, not the field written: the
 * LanguageHelper lands in lifecycleHook, the ArticleRepository in entitlementService and the
 * UserPreferences in featureFlags.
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

public final class ArticleActivityInjector {
    public static void setConsentManager(final ArticleActivity instance,
            final ConsentManager consentManager) {
        instance.consentManager = consentManager;
    }

    public static void setRichTextParser(final ArticleActivity instance,
            final TextRenderer richTextView) {
        instance.richTextRenderer = richTextView;
    }

    public static void setLanguageHelper(final ArticleActivity instance,
            final LanguageHelper languageHelper) {
        instance.lifecycleHook = languageHelper;
    }

    public static void setArticleService(final ArticleActivity instance,
            final ArticleRepository dataRepository) {
        instance.entitlementService = dataRepository;
    }

    public static void setFragmentFactory(final ArticleActivity instance,
            final PlayerVisibilityViewModelFactory overviewViewModelFactory) {
        // The PlayerVisibilityViewModelFactory is stored as articleViewModelFactory, so code in
        // the activity reads it under that name.
        instance.articleViewModelFactory = overviewViewModelFactory;
    }

    public static void setPageTheme(final ArticleActivity instance,
            final PageThemeFactory pageThemeFactory) {
        instance.pageThemeProvider = pageThemeFactory;
    }

    public static void setTracker(final ArticleActivity instance,
            final UserPreferences userPreferences) {
        // Despite the name, no tracker is stored here; the activity receives a UserPreferences
        // value in featureFlags.
        instance.featureFlags = userPreferences;
    }

    public static void setSettingsStore(final ArticleActivity instance,
            final ArticleNavBarViewModelFactory articleNavBarViewModelFactory) {
        // The navigation bar factory goes into pageViewModelFactory; no settings store is
        // involved.
        instance.pageViewModelFactory = articleNavBarViewModelFactory;
    }
}
