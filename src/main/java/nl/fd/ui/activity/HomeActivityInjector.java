/*
 * Static setters that fill six package-visible fields of a HomeActivity by plain assignment,
 * keeping the last value set and storing null as given. The setter names match those of the
 * article injectors, but the home screen receives its own types: AppServices and
 * HomeActivityViewModelFactory.
 */
package nl.fd.ui.activity;

import viewmodel.HomeActivityViewModelFactory;

import navigation.NavigationHelper;

import nl.fd.app.ConsentManager;
import nl.fd.data.service.AppServices;
import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory;
import nl.fd.ui.richtext.TextRenderer;

public final class HomeActivityInjector {
    public static void setConsentManager(final HomeActivity instance,
            final ConsentManager consentManager) {
        instance.consentManager = consentManager;
    }

    public static void setRichTextParser(final HomeActivity instance,
            final TextRenderer richTextView) {
        instance.richTextView = richTextView;
    }

    public static void setFragmentFactory(final HomeActivity instance,
            final PlayerVisibilityViewModelFactory miniPlayerViewModelFactory) {
        // The PlayerVisibilityViewModelFactory is stored as miniPlayerViewModelFactory on this
        // activity.
        instance.miniPlayerViewModelFactory = miniPlayerViewModelFactory;
    }

    public static void setArticleService(final HomeActivity instance,
            final AppServices appServices) {
        // The activity reads AppServices through dataService.
        instance.dataService = appServices;
    }

    public static void setNavigationHelper(final HomeActivity instance,
            final NavigationHelper navigationHelper) {
        // The NavigationHelper is stored in the sessionHandler field.
        instance.sessionHandler = navigationHelper;
    }

    public static void setSettingsStore(final HomeActivity instance,
            final HomeActivityViewModelFactory homeActivityViewModelFactory) {
        instance.viewModelFactory = homeActivityViewModelFactory;
    }
}
