/*
 * Static setters that write each dependency of WebPageFragment into its fields, one field per
 * method. Ten take direct instances. The NewsApi, FileDownloader and FdWebApiClient come as Dagger
 * Lazy wrappers, which create their value on the first get() and return that same value
 * afterwards, so the fragment can put off creating them until they are used.
 */
package nl.fd.ui.fragment;

import android.content.ContentResolver;

import app.analytics.ConnectivityChecker;
import app.analytics.FileDownloader;
import app.analytics.NewsApi;
import app.player.PlayerRepository;
import app.network.ArticleReadTimer;
import app.network.PageReadTimer;

import nl.fd.app.ConsentManager;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.data.service.AnalyticsService;
import nl.fd.data.service.AppServices;
import nl.fd.data.service.ArticleRepository;
import nl.fd.ui.pagetheme.PageThemeFactory;

import dagger.Lazy;

public final class WebPageFragmentInjector {
  public static void injectDataService(WebPageFragment instance, AnalyticsService dataService) {
    instance.analyticsService = dataService;
  }

  public static void injectConsentStore(WebPageFragment instance,
      ConnectivityChecker connectivityChecker) {
    instance.connectivityChecker = connectivityChecker;
  }

  public static void injectConsentManager(WebPageFragment instance, ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }

  public static void injectContentResolver(WebPageFragment instance,
      ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }

  public static void injectEventBus(WebPageFragment instance,
      Lazy<NewsApi> pageRepositoryProvider) {
    instance.pageRepositoryProvider = pageRepositoryProvider;
  }

  public static void injectSettingsProvider(WebPageFragment instance,
      Lazy<FileDownloader> linkHandlerProvider) {
    instance.linkHandlerProvider = linkHandlerProvider;
  }

  public static void injectApiClient(WebPageFragment instance,
      Lazy<FdWebApiClient> webApiClientProvider) {
    instance.webApiClientProvider = webApiClientProvider;
  }

  public static void injectRepository(WebPageFragment instance,
      ArticleRepository webLinkService) {
    instance.webLinkService = webLinkService;
  }

  /**
   * The PageReadTimer goes to readingTracker. The ArticleReadTimer in injectResolverHelper goes to
   * a separate field, analyticsTracker.
   */
  public static void injectPresenter(WebPageFragment instance,
      PageReadTimer readingTracker) {
    instance.readingTracker = readingTracker;
  }

  public static void injectThemeController(WebPageFragment instance,
      PageThemeFactory pageThemeProvider) {
    instance.pageThemeProvider = pageThemeProvider;
  }

  public static void injectDataSource(WebPageFragment instance,
      AppServices sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The PlayerRepository is stored as the fragment's audioPlayerController.
   */
  public static void injectTracker(WebPageFragment instance, PlayerRepository audioPlayerController) {
    instance.audioPlayerController = audioPlayerController;
  }

  public static void injectResolverHelper(WebPageFragment instance,
      ArticleReadTimer readingTracker) {
    instance.analyticsTracker = readingTracker;
  }
}
