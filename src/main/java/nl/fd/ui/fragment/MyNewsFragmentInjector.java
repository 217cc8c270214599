/*
 * Static setters for MyNewsFragment, one field per method. The NewsApi and the SessionApi arrive
 * as Dagger Lazy wrappers that are created only on the first get(). The PageThemeFactory is
 * assigned directly as pageThemeService.
 */
package nl.fd.ui.fragment;

import app.analytics.NewsApi;
import app.analytics.SessionApi;

import nl.fd.ui.pagetheme.PageThemeFactory;

import dagger.Lazy;

public final class MyNewsFragmentInjector {
    public static void injectEventBus(MyNewsFragment instance,
                                      Lazy<NewsApi> dataServiceProvider) {
        instance.dataService = dataServiceProvider;
    }

    public static void injectThemeController(MyNewsFragment instance,
                                             PageThemeFactory pageThemeService) {
        instance.pageThemeService = pageThemeService;
    }

    public static void injectDataSource(MyNewsFragment instance,
                                        Lazy<SessionApi> userServiceProvider) {
        instance.userService = userServiceProvider;
    }
}
