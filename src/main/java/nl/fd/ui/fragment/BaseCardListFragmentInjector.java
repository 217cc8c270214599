/*
 * Static setters that write the four dependencies of BaseCardListFragment into its protected
 * fields, one per method. They must run before the fragment's onAttach, which builds its event
 * registry from contentResolver and its connectivity state from consentStore.
 */
package nl.fd.ui.fragment;

import android.content.ContentResolver;

import theme.ThemeController;

import app.analytics.ConnectivityChecker;
import app.home.AdTargeted;
import nl.fd.data.service.AnalyticsService;

public final class BaseCardListFragmentInjector<T extends AdTargeted> {
    public static <T extends AdTargeted> void injectDataService(
            BaseCardListFragment<T> instance, AnalyticsService dataService) {
        instance.dataService = dataService;
    }

    public static <T extends AdTargeted> void injectConsentStore(
            BaseCardListFragment<T> instance, ConnectivityChecker connectivityChecker) {
        instance.consentStore = connectivityChecker;
    }

    public static <T extends AdTargeted> void injectContentResolver(
            BaseCardListFragment<T> instance, ContentResolver contentResolver) {
        instance.contentResolver = contentResolver;
    }

    public static <T extends AdTargeted> void injectThemeController(
            BaseCardListFragment<T> instance, ThemeController themeController) {
        instance.themeController = themeController;
    }
}
