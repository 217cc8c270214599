/*
 * Wires the app's object graph by hand. The Builder gathers four modules, and AppComponentImpl
 * creates every Provider once in its constructor, through initialize and then initialize2. The
 * inject methods then pass objects from those providers to activities, fragments, the messaging
 * service and the application, using static injector setters or direct field writes. Providers
 * wrapped in DoubleCheck.provider build their object on the first get and return it from then on;
 * the others build anew on each get, and DoubleCheck.lazy hands over a Lazy that builds nothing
 * until its first get. The static processPlayer returns a player already made in the process
 * before building one.
 */
package nl.fd.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.AnalyticsEventSink;
import app.analytics.AnalyticsTracker;
import app.analytics.ConnectivityChecker;
import app.analytics.FileDownloader;
import app.analytics.NewsApi;
import app.analytics.SessionApi;
import app.analytics.TwitterInitializer;
import app.auth.ScreenTracker;
import app.auth.UserInfoRepository;
import app.auth.UserPreferences;
import app.auth2.AuthStateProvider;
import nl.fd.data.repository.UserInfoRepositoryImpl;
import app.auth3.AuthRepository;
import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;
import app.di.AccessTokenAuthenticatorFactory;
import app.di.AnalyticsTrackerFactory;
import app.di.ApiClientsFactory;
import app.di.TokenStoreFactory;
import app.di.ApiHttpClientFactory;
import app.di.NewsApiFactory;
import app.di.FdAppServiceApiClientFactory;
import app.di.FdAppServiceClientFactory;
import app.di.AuthRepositoryFactory;
import app.di.AuthServiceApiClientFactory;
import app.di.PageVisibilityControllerFactory;
import app.di.PageReadTimerFactory;
import app.di.ContentResolverFactory;
import app.di.EventServiceFactory;
import app.di.AnalyticsServiceFactory;
import app.di.ArticleReadTimerFactory;
import app.di.DiskCacheFactory;
import app.di.FavoriteRemoverFactory;
import app.di.LoginNavigatorFactory;
import app.di.GsonFactory;
import app.di.HttpClientFactory;
import app.di.StockStreamerFactory;
import app.di.AnalyticsEventSinkFactory;
import app.di.SettingsStoreFactory;
import app.di.NewspaperApiClientFactory;
import app.di.PersonalizationClientFactory;
import app.di.PreferencesFactory;
import app.di.AppServicesFactory;
import app.di.DefaultObserverFactory;
import app.di.PagerHelperFactory;
import app.di.TwitterInitializerFactory;
import app.di.PageViewTimerFactory;
import app.di.ConnectivityCheckerFactory;
import app.di.RichTextFactory;
import app.di.AccountNavigatorFactory;
import app.di.InterestTabStoreFactory;
import app.di.RefreshTriggerManagerFactory;
import app.di.ServiceProviderFactory;
import app.di.ArticleRepositoryFactory;
import app.di.ServiceHttpClientFactory;
import app.di.SessionApiFactory;
import app.di.HeaderInterceptorFactory;
import app.di.FederatedAccessManagerFactory;
import app.di.UserInfoStoreFactory;
import app.di.FileDownloaderFactory;
import app.di.SharedPreferencesFactory;
import app.di.InterestOverviewCacheFactory;
import app.di.AuthCodeSourceFactory;
import app.di.ScreenTrackerFactory;
import app.di.UserPreferencesFactory;
import app.di.UserInfoRepositoryFactory;
import app.di.TokenRefreshClientFactory;
import app.di.HeaderFactoryFactory;
import app.di.WebApiClientFactory;
import app.fcm.FcmInjector;
import app.glide.ScopeHolder;
import app.network.ApiClients;
import app.network.ArticleReadTimer;
import app.network.HeaderFactory;
import app.network.HeaderInterceptor;
import app.network.PageReadTimer;
import app.newspaper.overview.NewspapersViewModelFactory;
import app.newspaper.overview.PageViewTimer;
import app.personalization.AccountTopicGroupsViewModelFactory;
import app.personalization.AllArticlesViewModelFactory;
import app.personalization.FollowAlertsBottomSheet;
import app.personalization.FollowAlertsDialog;
import app.personalization.FollowAlertsDialogFragment;
import app.personalization.FollowDialogFragment;
import app.personalization.InterestContainerViewModelFactory;
import app.personalization.InterestOverviewCache;
import app.personalization.InterestOverviewViewModelFactory;
import app.personalization.NotificationSettingsBottomSheet;
import app.personalization.OverviewViewModelFactory;
import app.personalization.TopicDetailsViewModelFactory;
import app.player.PlayerRepository;
import app.player.di.MediaCache;
import app.player.di.MediaDataSourceProvider;
import app.player.di.PinchPlayerProvider;
import app.player.di.PlayerModule;
import app.player.di.PlayerRepositoryProvider;
import app.player.di.PlayerSettingsProvider;
import app.player.di.PlayerSourceFactoryProvider;
import app.playback.MediaDataSource;
import app.playback.PlayerSettings;
import app.stock.StockStreamer;
import app.storage.InterestTabStore;
import app.storage.SettingsStore;
import app.storage.UserInfoStore;
import app.ui.page.AccountNavigator;
import app.ui.page.PageVisibilityController;
import auth.AuthCodeSource;
import auth.di.AuthHelperFactory;
import auth.di.AuthModule;
import auth.di.LogoutAction;
import com.google.gson.Gson;
import cz.fhucho.android.util.SimpleDiskCache;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import events.EventService;
import javax.inject.Provider;
import lifecycle.DefaultObserver;
import navigation.NavigationHelper;
import nl.fd.data.api.AuthServiceApiClient;
import nl.fd.data.api.FdAppServiceApiClient;
import nl.fd.data.api.FdAppServiceClient;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.data.api.TokenRefreshApiClient;
import nl.fd.data.authentication.AccessTokenAuthenticator;
import nl.fd.data.fcm.FdFirebaseMessagingService;
import nl.fd.data.service.AnalyticsService;
import nl.fd.data.service.AppServices;
import nl.fd.data.service.ArticleRepository;
import nl.fd.newspaperreader.api.NewspaperServiceApiClient;
import nl.fd.newspaperreader.ui.NewspaperDetailFragment;
import nl.fd.newspaperreader.ui.NewspaperSupplementsFragment;
import nl.fd.newspaperreader.ui.NewspapersFragment;
import nl.fd.newspaperreader.ui.NewspapersOverviewFragment;
import nl.fd.personalization.api.PersonalizationServiceApiClient;
import nl.fd.personalization.ui.InterestAllArticlesFragment;
import nl.fd.personalization.ui.InterestContainerFragment;
import nl.fd.personalization.ui.InterestOverviewFragment;
import nl.fd.personalization.ui.InterestSuggestionsOverviewFragment;
import nl.fd.personalization.ui.TopicDetailsFragment;
import nl.fd.personalization.ui.TopicsSelectFragment;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.AlertSettingsActivity;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.ArticleActivityInjector;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.activity.ArticleHorizontalScrollActivityInjector;
import nl.fd.ui.activity.ArticleOverviewActivity;
import nl.fd.ui.activity.ArticleOverviewActivityInjector;
import nl.fd.ui.activity.BaseActivity;
import nl.fd.ui.activity.BaseActivityInjector;
import nl.fd.ui.activity.FederatedAccessActivity;
import nl.fd.ui.activity.FederatedAccessActivityInjector;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.HomeActivityInjector;
import nl.fd.ui.activity.LoginActivity;
import nl.fd.ui.activity.SearchActivity;
import nl.fd.ui.fragment.AccountFragment;
import nl.fd.ui.fragment.AccountInjector;
import nl.fd.ui.fragment.AccountViewModelFactory;
import nl.fd.ui.fragment.AnalyticsViewModelFactory;
import nl.fd.ui.fragment.ArticleLoginFragment;
import nl.fd.ui.fragment.ArticleLoginFragmentInjector;
import nl.fd.ui.fragment.ArticleSectionOverviewFragment;
import nl.fd.ui.fragment.ArticleSectionOverviewInjector;
import nl.fd.ui.fragment.ArticleTagsDialogFragment;
import nl.fd.ui.fragment.ArticleTagsDialogFragmentInjector;
import nl.fd.ui.fragment.AuthorOverviewFragment;
import nl.fd.ui.fragment.AuthorOverviewFragmentInjector;
import nl.fd.ui.fragment.BaseCardListFragment;
import nl.fd.ui.fragment.BaseCardListFragmentInjector;
import nl.fd.ui.fragment.CommentsFragment;
import nl.fd.ui.fragment.CommentsInjector;
import nl.fd.ui.fragment.CopyrightAndPrivacyFragment;
import nl.fd.ui.fragment.CopyrightInjector;
import nl.fd.ui.fragment.FavoritesOverviewFragment;
import nl.fd.ui.fragment.FavoritesOverviewFragmentInjector;
import nl.fd.ui.fragment.FederatedAccessExpirationFragment;
import nl.fd.ui.fragment.FederatedAccessExpirationFragmentInjector;
import nl.fd.ui.fragment.FontScalingDialogFragment;
import nl.fd.ui.fragment.FontScalingInjector;
import nl.fd.ui.fragment.GiftingDialogFragment;
import nl.fd.ui.fragment.GiftingDialogFragmentInjector;
import nl.fd.ui.fragment.HomeFragmentInjector;
import nl.fd.ui.fragment.HomeSectionsFragment;
import nl.fd.ui.fragment.HomeViewModelFactory;
import nl.fd.ui.fragment.LatestNewsFragment;
import nl.fd.ui.fragment.LatestNewsFragmentInjector;
import nl.fd.ui.fragment.LoginContainerFragment;
import nl.fd.ui.fragment.LoginContainerFragmentInjector;
import nl.fd.ui.fragment.LoginNavigator;
import nl.fd.ui.fragment.LoginPasswordFragment;
import nl.fd.ui.fragment.LoginPasswordInjector;
import nl.fd.ui.fragment.LoginSSOFragment;
import nl.fd.ui.fragment.LoginSSOInjector;
import nl.fd.ui.fragment.LoginUsernameFragment;
import nl.fd.ui.fragment.LoginUsernameFragmentInjector;
import nl.fd.ui.fragment.LoginViewModelFactory;
import nl.fd.ui.fragment.MaxiPlayerFragment;
import nl.fd.ui.fragment.MaxiPlayerFragmentInjector;
import nl.fd.ui.fragment.MaxiPlayerViewModelFactory;
import nl.fd.ui.fragment.MiniPlayerFragment;
import nl.fd.ui.fragment.MiniPlayerInjector;
import nl.fd.ui.fragment.MiniPlayerViewModelFactory;
import nl.fd.ui.fragment.MyNewsFragment;
import nl.fd.ui.fragment.MyNewsFragmentInjector;
import nl.fd.ui.fragment.NativeArticleFragment;
import nl.fd.ui.fragment.NativeArticleInjector;
import nl.fd.ui.fragment.NativeArticleViewModelFactory;
import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory;
import nl.fd.ui.fragment.SearchFragment;
import nl.fd.ui.fragment.SearchFragmentInjector;
import nl.fd.ui.fragment.SectionsFragment;
import nl.fd.ui.fragment.ServiceFragmentInjector;
import nl.fd.ui.fragment.ServiceInjector;
import nl.fd.ui.fragment.TagOverviewFragment;
import nl.fd.ui.fragment.TagOverviewFragmentInjector;
import nl.fd.ui.fragment.UpsellFragment;
import nl.fd.ui.fragment.WebLinkFragment;
import nl.fd.ui.fragment.WebLinkFragmentInjector;
import nl.fd.ui.fragment.WebPageFragment;
import nl.fd.ui.fragment.WebPageFragmentInjector;
import nl.fd.ui.misc.FavoriteRemover;
import nl.fd.ui.pagetheme.PageThemeFactory;
import nl.fd.ui.richtext.TextRenderer;
import nl.selsaren.pinchplayer3.pinchplayer.PinchPlayer;
import notifications.NotificationInitializer;
import okhttp3.OkHttpClient;
import refresh.RefreshTriggerManager;
import support.FontScaleSettings;
import support.LanguageHelper;
import theme.ThemeController;
import viewmodel.ArticleNavBarViewModelFactory;
import viewmodel.ArticleNavBarViewModelFactoryCopy;
import viewmodel.HomeActivityViewModelFactory;
import viewmodel.NavBarUiViewModelFactory;
import viewmodel.NavBarUiViewModelFactoryCopy;
import viewmodel.NavigationViewModelFactory;

/**
 * The component Dagger generates for {@link AppComponent}, written out by hand in the generated
 * shape: a Builder taking the three modules, and an implementation whose inject methods call the
 * *Injector statics (a subclass also gets its superclass's injector, for inherited fields).
 *
 * <p>The module factories are all unscoped; the graph holds one instance (DoubleCheck) of what the
 * code shares: the OkHttp clients, the token store, AppServices (FdApplication clears its cache),
 * the data service, the session, analytics, ConsentManager (it keeps a map per activity), the
 * player with its media cache, and the refresh triggers, caches and navigators that view models
 * share. Unqualified duplicates are decided here: the login and token-refresh clients use the base
 * OkHttpClient, the app-service clients the authenticated one, the site client the service one;
 * AppServices and SettingsStore read the default SharedPreferences, UserInfoStore "user_info".
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  // Never instantiated; builder() is the only way in.
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules. The two classes both named AppModule, from nl.fd.app and app.di, get
  // overloaded setters that are told apart by parameter type.
  public static final class Builder {
    private AppModule appModule;

    /**
     * The app.di module, which most factories in initialize and initialize2 take.
     */
    private app.di.AppModule appModule2;

    private PlayerModule playerModule;

    private AuthModule authModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Checking here makes a null fail at the setter call rather than later; the other three
      // setters do the same.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appModule(app.di.AppModule appModule) {
      this.appModule2 = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public AppComponent build() {
      // Only the nl.fd.app module is required: build throws IllegalStateException without it. Each
      // of the other three, if not set, is made with its no-argument constructor.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (appModule2 == null) {
        this.appModule2 = new app.di.AppModule();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      // The implementation keeps all four modules for its whole life, since providers and helper
      // methods call into them on every get.
      return new AppComponentImpl(appModule, appModule2, playerModule, authModule);
    }
  }

  // Holds one provider field per dependency that is shared or asked for more than once. The fields
  // are assigned once, during construction, and never reassigned, so a DoubleCheck-wrapped field
  // yields one object per component.
  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final app.di.AppModule appModule2;

    private final PlayerModule playerModule;

    private final AuthModule authModule;

    /**
     * Unscoped, so each get asks the nl.fd.app module again. Many factories below take this
     * provider rather than a Context.
     */
    private Provider<Context> contextProvider;

    /**
     * Unscoped; the application's lifecycle observer and every authentication helper take it.
     */
    private Provider<ScopeHolder> scopeHolderProvider;

    /**
     * DoubleCheck-wrapped, so the article, horizontal-scroll, home, account and alert-settings
     * activities and the native-article and web page fragments all receive the same
     * ConsentManager.
     */
    private Provider<ConsentManager> consentManagerProvider;

    private Provider<NotificationManagerCompat> notificationManagerProvider;

    private Provider<ContentResolver> contentResolverProvider;

    private Provider<EventService> eventServiceProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Same type as the next field. Which preferences a consumer reads depends only on which of the
     * two fields its factory is given.
     */
    private Provider<SharedPreferences> defaultPreferencesProvider;

    private Provider<SharedPreferences> userInfoPreferencesProvider;

    private Provider<AppServices> appServicesProvider;

    private Provider<TokenStore> tokenStoreProvider;

    private Provider<HeaderFactory> headerFactoryProvider;

    private Provider<HeaderInterceptor> headerInterceptorProvider;

    private Provider<ConnectivityChecker> connectivityCheckerProvider;

    /**
     * The base OkHttpClient. The two authenticated clients are built from it, and the login and
     * token-refresh clients take it directly.
     */
    private Provider<OkHttpClient> httpClientProvider;

    private Provider<AuthServiceApiClient> authServiceApiClientProvider;

    private Provider<TokenRefreshApiClient> tokenRefreshApiClientProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<FederatedAccessManager> federatedAccessManagerProvider;

    private Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

    private Provider<OkHttpClient> apiHttpClientProvider;

    private Provider<OkHttpClient> serviceHttpClientProvider;

    private Provider<FdWebApiClient> fdWebApiClientProvider;

    private Provider<FdAppServiceApiClient> fdAppServiceApiClientProvider;

    private Provider<FdAppServiceClient> fdAppServiceClientProvider;

    private Provider<NewspaperServiceApiClient> newspaperServiceApiClientProvider;

    private Provider<PersonalizationServiceApiClient> personalizationServiceApiClientProvider;

    private Provider<ApiClients> apiClientsProvider;

    private Provider<SimpleDiskCache> diskCacheProvider;

    private Provider<NewsApi> newsApiProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<AnalyticsEventSink> analyticsEventSinkProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<UserInfoStore> userInfoStoreProvider;

    private Provider<UserInfoRepository> userInfoRepositoryProvider;

    private Provider<SessionApi> sessionApiProvider;

    private Provider<DefaultObserver> processLifecycleObserverProvider;

    private Provider<FileDownloader> fileDownloaderProvider;

    private Provider<PageVisibilityController> pageVisibilityControllerProvider;

    private Provider<AccountNavigator> accountNavigatorProvider;

    private Provider<InterestOverviewCache> interestOverviewCacheProvider;

    private Provider<RefreshTriggerManager> refreshTriggerManagerProvider;

    private Provider<LoginNavigator> loginNavigatorProvider;

    private Provider<AuthCodeSource> authCodeSourceProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<PageReadTimer> pageReadTimerProvider;

    private Provider<ArticleReadTimer> articleReadTimerProvider;

    private Provider<PageViewTimer> pageViewTimerProvider;

    private Provider<TwitterInitializer> twitterInitializerProvider;

    private Provider<TextRenderer> textRendererProvider;

    private Provider<StockStreamer> stockStreamerProvider;

    private Provider<FavoriteRemover> favoriteRemoverProvider;

    private Provider<MediaCache> mediaCacheProvider;

    private Provider<MediaDataSource> mediaDataSourceProvider;

    private Provider<PlayerSettings> playerSettingsProvider;

    /**
     * Filled through processPlayer, so it can hold a player made by an earlier component in the
     * same process.
     */
    private Provider<PinchPlayer> pinchPlayerProvider;

    private Provider<PlayerRepository> playerRepositoryProvider;

    private Provider<FontScaleSettings> fontScaleSettingsProvider;

    private AppComponentImpl(AppModule appModuleParam, app.di.AppModule appModule2Param,
        PlayerModule playerModuleParam, AuthModule authModuleParam) {
      this.appModule = appModuleParam;
      this.appModule2 = appModule2Param;
      this.playerModule = playerModuleParam;
      this.authModule = authModuleParam;
      // initialize has to run before initialize2. The factories there are handed providers set in
      // initialize, such as appServicesProvider, newsApiProvider and analyticsServiceProvider, and
      // would receive null otherwise.
      initialize();
      initialize2();
    }

    /**
     * Within this method, each provider must be assigned before any line that passes it on,
     * because create receives the field's current value and not the field itself. Moving a line
     * above its dependencies hands that factory null.
     */
    private void initialize() {
      // The context, scope holder, consent manager and notification manager come from the required
      // nl.fd.app module; every other factory here uses appModule2.
      this.contextProvider = ContextProviderFactory.create(appModule);
      this.scopeHolderProvider = ScopeHolderProviderFactory.create(appModule);
      this.consentManagerProvider = DoubleCheck.provider(ConsentManagerProviderFactory.create(appModule));
      this.notificationManagerProvider = NotificationManagerProviderFactory.create(appModule);
      // Unscoped, so each get calls the module again with a context taken from contextProvider.
      this.contentResolverProvider = ContentResolverFactory.create(appModule2, contextProvider);
      this.eventServiceProvider = EventServiceFactory.create(appModule2, contentResolverProvider);
      this.gsonProvider = GsonFactory.create(appModule2);
      this.defaultPreferencesProvider = SharedPreferencesFactory.create(appModule2, contextProvider);
      this.userInfoPreferencesProvider = PreferencesFactory.create(appModule2, contextProvider);
      // One AppServices per component, made from the default preferences on the first get. The
      // token store, NewsApi, ArticleRepository, font-scale settings and several screens share it.
      this.appServicesProvider = DoubleCheck.provider(AppServicesFactory.create(appModule2, defaultPreferencesProvider));
      // One token store for the graph, built from AppServices and Gson. The header factory,
      // federated access manager, authenticator, session and federated access screens all share
      // it.
      this.tokenStoreProvider = DoubleCheck.provider(TokenStoreFactory.create(appModule2, appServicesProvider, gsonProvider));
      // Unscoped, so every get builds another HeaderFactory, and every HeaderInterceptor gets its
      // own; all of them read the one token store.
      this.headerFactoryProvider = HeaderFactoryFactory.create(appModule2, tokenStoreProvider);
      this.headerInterceptorProvider = HeaderInterceptorFactory.create(appModule2, headerFactoryProvider);
      this.connectivityCheckerProvider = ConnectivityCheckerFactory.create(appModule2, contextProvider);
      this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(appModule2));
      // The login client and the token-refresh client are built on the base client rather than on
      // the authenticated ones, and the auth repository below takes both.
      this.authServiceApiClientProvider = DoubleCheck.provider(AuthServiceApiClientFactory.create(appModule2, httpClientProvider));
      this.tokenRefreshApiClientProvider = DoubleCheck.provider(TokenRefreshClientFactory.create(appModule2, httpClientProvider));
      this.authRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.create(appModule2, authServiceApiClientProvider, tokenRefreshApiClientProvider, connectivityCheckerProvider));
      // The federated access manager and the authenticator both take the single token store and
      // the event service.
      this.federatedAccessManagerProvider = DoubleCheck.provider(FederatedAccessManagerFactory.create(appModule2, tokenStoreProvider, eventServiceProvider));
      // The authenticator is built before the authenticated clients that take it. Its own
      // dependencies lead back only to the base client, so building it never asks for a client
      // that needs it.
      this.accessTokenAuthenticatorProvider = DoubleCheck.provider(AccessTokenAuthenticatorFactory.create(appModule2, tokenStoreProvider, authRepositoryProvider, eventServiceProvider, federatedAccessManagerProvider, headerFactoryProvider));
      // Two authenticated clients from the same three inputs. apiHttpClient serves the
      // app-service, newspaper and personalization clients, and serviceHttpClient serves the web
      // client.
      this.apiHttpClientProvider = DoubleCheck.provider(ApiHttpClientFactory.create(appModule2, httpClientProvider, headerInterceptorProvider, accessTokenAuthenticatorProvider));
      this.serviceHttpClientProvider = DoubleCheck.provider(ServiceHttpClientFactory.create(appModule2, httpClientProvider, headerInterceptorProvider, accessTokenAuthenticatorProvider));
      this.fdWebApiClientProvider = DoubleCheck.provider(WebApiClientFactory.create(appModule2, serviceHttpClientProvider));
      this.fdAppServiceApiClientProvider = DoubleCheck.provider(FdAppServiceApiClientFactory.create(appModule2, apiHttpClientProvider));
      this.fdAppServiceClientProvider = DoubleCheck.provider(FdAppServiceClientFactory.create(appModule2, apiHttpClientProvider));
      this.newspaperServiceApiClientProvider = DoubleCheck.provider(NewspaperApiClientFactory.create(appModule2, apiHttpClientProvider));
      this.personalizationServiceApiClientProvider = DoubleCheck.provider(PersonalizationClientFactory.create(appModule2, apiHttpClientProvider));
      // ApiClients itself is unscoped, but the five clients it bundles are single, so every
      // ApiClients holds the same five.
      this.apiClientsProvider = ApiClientsFactory.create(appModule2, fdWebApiClientProvider, fdAppServiceApiClientProvider, fdAppServiceClientProvider, newspaperServiceApiClientProvider, personalizationServiceApiClientProvider);
      this.diskCacheProvider = DoubleCheck.provider(DiskCacheFactory.create(appModule2, contextProvider));
      // One NewsApi for the graph. Its first get also builds the API clients, the token store, the
      // authenticator and the disk cache beneath it.
      this.newsApiProvider = DoubleCheck.provider(NewsApiFactory.create(appModule2, apiClientsProvider, diskCacheProvider, contentResolverProvider, appServicesProvider, connectivityCheckerProvider));
      this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(appModule2));
      // Unscoped, so each get makes a new sink; the single analytics service takes one on its
      // first get.
      this.analyticsEventSinkProvider = AnalyticsEventSinkFactory.create(appModule2, contextProvider);
      // One analytics service, which many screens share along with the session, the user-info
      // repository and the player repository.
      this.analyticsServiceProvider = DoubleCheck.provider(AnalyticsServiceFactory.create(appModule2, contextProvider, analyticsTrackerProvider, analyticsEventSinkProvider, consentManagerProvider, notificationManagerProvider));
      // Unscoped, so each get makes a SettingsStore over the default preferences. The single
      // UserPreferences takes one when it is first built.
      this.settingsStoreProvider = SettingsStoreFactory.create(appModule2, defaultPreferencesProvider);
      this.userPreferencesProvider = DoubleCheck.provider(UserPreferencesFactory.create(appModule2, newsApiProvider, settingsStoreProvider));
      this.userInfoStoreProvider = UserInfoStoreFactory.create(appModule2, userInfoPreferencesProvider);
      // One user-info repository; the account fragment's injection casts it to
      // UserInfoRepositoryImpl.
      this.userInfoRepositoryProvider = DoubleCheck.provider(UserInfoRepositoryFactory.create(appModule2, newsApiProvider, userInfoStoreProvider, eventServiceProvider, analyticsServiceProvider));
      // One session object. Its first get also builds NewsApi, through the user-info repository,
      // as well as the token store and analytics.
      this.sessionApiProvider = DoubleCheck.provider(SessionApiFactory.create(appModule2, fdAppServiceApiClientProvider, fdWebApiClientProvider, eventServiceProvider, tokenStoreProvider, analyticsServiceProvider, userInfoRepositoryProvider));
      // Unscoped, so each get makes a new observer from the scope holder, the context and four
      // single services. Only the application's injection asks for one.
      this.processLifecycleObserverProvider = DefaultObserverFactory.create(appModule2, scopeHolderProvider, contextProvider, analyticsServiceProvider, userPreferencesProvider, userInfoRepositoryProvider, sessionApiProvider);
      // Unscoped, so each get makes a new downloader with a new HeaderFactory.
      this.fileDownloaderProvider = FileDownloaderFactory.create(appModule2, contextProvider, headerFactoryProvider);
    }

    /**
     * Builds the player chain in dependency order: media cache, data source, settings, player,
     * then repository. The other providers here take earlier ones as inputs.
     */
    private void initialize2() {
      this.pageVisibilityControllerProvider = DoubleCheck.provider(PageVisibilityControllerFactory.create(appModule2));
      this.accountNavigatorProvider = DoubleCheck.provider(AccountNavigatorFactory.create(appModule2));
      this.interestOverviewCacheProvider = DoubleCheck.provider(InterestOverviewCacheFactory.create(appModule2));
      // A static module method wrapped in a lambda so that DoubleCheck can make it single. The
      // method runs at most once per component, on the first get.
      Provider<RefreshTriggerManager> refreshTriggerManagerFactory = () -> RefreshTriggerManagerFactory.provideRefreshTriggerManager(appModule2);
      this.refreshTriggerManagerProvider = DoubleCheck.provider(refreshTriggerManagerFactory);
      this.loginNavigatorProvider = DoubleCheck.provider(LoginNavigatorFactory.create(appModule2));
      this.authCodeSourceProvider = DoubleCheck.provider(AuthCodeSourceFactory.create(appModule2));
      // Unscoped, so each get makes an ArticleRepository over the one AppServices.
      this.articleRepositoryProvider = ArticleRepositoryFactory.create(appModule2, appServicesProvider);
      // Both read timers are unscoped, so each article or web page fragment gets its own
      // instances.
      this.pageReadTimerProvider = PageReadTimerFactory.create(appModule2, newsApiProvider, contentResolverProvider, userPreferencesProvider);
      this.articleReadTimerProvider = ArticleReadTimerFactory.create(appModule2, analyticsServiceProvider);
      this.pageViewTimerProvider = PageViewTimerFactory.create(appModule2, analyticsServiceProvider);
      this.twitterInitializerProvider = DoubleCheck.provider(TwitterInitializerFactory.create(appModule2, contextProvider));
      // Not wrapped, so each get makes a new text renderer. The NewsApi and Twitter initializer it
      // receives are Lazy over single providers, so they are built only when a renderer first uses
      // one, and are shared from then on.
      this.textRendererProvider = () -> RichTextFactory.provideRichText(appModule2, DoubleCheck.lazy(newsApiProvider), DoubleCheck.lazy(twitterInitializerProvider));
      this.stockStreamerProvider = StockStreamerFactory.create(appModule2, contextProvider, newsApiProvider);
      this.favoriteRemoverProvider = FavoriteRemoverFactory.create(appModule2, newsApiProvider, contentResolverProvider, analyticsServiceProvider);
      // One media cache, used by the data source and by the player repository.
      this.mediaCacheProvider = DoubleCheck.provider(PlayerSourceFactoryProvider.create(playerModule));
      this.mediaDataSourceProvider = DoubleCheck.provider(MediaDataSourceProvider.create(playerModule, mediaCacheProvider));
      // Unscoped, so the player is built with whatever settings the module gives on that get.
      this.playerSettingsProvider = PlayerSettingsProvider.create(playerModule);
      // The module's player provider is wrapped first by processPlayer and then by DoubleCheck, so
      // this component keeps the first player that processPlayer returns.
      this.pinchPlayerProvider = DoubleCheck.provider(processPlayer(PinchPlayerProvider.create(playerModule, contextProvider, mediaDataSourceProvider, playerSettingsProvider)));
      // One player repository, over the player, the media cache and analytics. The view model
      // factories built below all wrap this one instance.
      this.playerRepositoryProvider = DoubleCheck.provider(PlayerRepositoryProvider.create(playerModule, pinchPlayerProvider, mediaCacheProvider, analyticsServiceProvider));
      // A new FontScaleSettings per get, always over the one AppServices; the font-scaling dialog
      // receives it only through a Lazy.
      this.fontScaleSettingsProvider = () -> new FontScaleSettings(appServicesProvider.get());
    }

    /**
     * A new initializer per call; only the application's injection calls this.
     */
    private NotificationInitializer notificationInitializer() {
      return new NotificationInitializer(contextProvider.get(), notificationManagerProvider.get());
    }

    /**
     * Called once per card-list fragment injection, so no two such fragments share a
     * ThemeController.
     */
    private ThemeController themeController() {
      return new ThemeController(contentResolverProvider.get());
    }

    private LanguageHelper languageHelper() {
      return new LanguageHelper();
    }

    /**
     * A new PageThemeFactory per call, so every screen that asks gets its own, each over a context
     * from contextProvider.
     */
    private PageThemeFactory pageThemeFactory() {
      return new PageThemeFactory(contextProvider.get());
    }

    /**
     * A new factory per call, but every one wraps the single player repository.
     */
    private PlayerVisibilityViewModelFactory playerVisibilityViewModelFactory() {
      return new PlayerVisibilityViewModelFactory(playerRepositoryProvider.get());
    }

    /**
     * The InterestTabStore is made from AppServices on each call and is not kept; only the
     * interest container's injection calls this.
     */
    private ScreenTracker screenTracker() {
      InterestTabStore interestTabStore = InterestTabStoreFactory.create(appModule2, appServicesProvider.get());
      return ScreenTrackerFactory.create(appModule2, interestTabStore);
    }

    /**
     * Made per call from the session and NewsApi; only the account fragment's injection calls
     * this.
     */
    private LogoutAction logoutAction() {
      return auth.di.SessionFactory.provideSessionHelper(authModule, sessionApiProvider.get(), newsApiProvider.get());
    }

    /**
     * A new helper per call, from seven objects, four of them single: the auth repository, token
     * store, federated access manager and session.
     */
    private auth.di.AuthRepository authenticationHelper() {
      return AuthHelperFactory.provideAuthenticationHelper(authModule, scopeHolderProvider.get(), gsonProvider.get(), authRepositoryProvider.get(), tokenStoreProvider.get(), federatedAccessManagerProvider.get(), eventServiceProvider.get(), sessionApiProvider.get());
    }

    /**
     * Each inject overload only forwards to its private method. Java picks the overload by the
     * argument's declared type, so an ArticleActivity passed as a BaseActivity gets only the base
     * members.
     */
    @Override
    public void inject(FdApplication fdApplication) {
      injectFdApplication(fdApplication);
    }

    @Override
    public void inject(ArticleActivity articleActivity) {
      injectArticleActivity(articleActivity);
    }

    @Override
    public void inject(ArticleHorizontalScrollActivity articleActivity) {
      injectArticleHorizontalScrollActivity(articleActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(MyNewsFragment myNewsFragment) {
      injectMyNewsFragment(myNewsFragment);
    }

    @Override
    public void inject(NativeArticleFragment nativeArticleFragment) {
      injectNativeArticleFragment(nativeArticleFragment);
    }

    @Override
    public void inject(WebPageFragment webPageFragment) {
      injectWebPageFragment(webPageFragment);
    }

    @Override
    public void inject(SectionsFragment sectionsFragment) {
      injectSectionsFragment(sectionsFragment);
    }

    @Override
    public void inject(ArticleLoginFragment articleLoginFragment) {
      injectArticleLoginFragment(articleLoginFragment);
    }

    @Override
    public void inject(ArticleTagsDialogFragment articleTagsDialogFragment) {
      injectArticleTagsDialogFragment(articleTagsDialogFragment);
    }

    @Override
    public void inject(HomeSectionsFragment homeSectionsFragment) {
      injectHomeSectionsFragment(homeSectionsFragment);
    }

    @Override
    public void inject(CommentsFragment commentsFragment) {
      injectCommentsFragment(commentsFragment);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(MaxiPlayerFragment maxiPlayerFragment) {
      injectMaxiPlayerFragment(maxiPlayerFragment);
    }

    @Override
    public void inject(MiniPlayerFragment miniPlayerFragment) {
      injectMiniPlayerFragment(miniPlayerFragment);
    }

    @Override
    public void inject(FontScalingDialogFragment fontScalingDialogFragment) {
      injectFontScalingDialogFragment(fontScalingDialogFragment);
    }

    @Override
    public void inject(TopicDetailsFragment topicDetailsFragment) {
      injectTopicDetailsFragment(topicDetailsFragment);
    }

    @Override
    public void inject(InterestContainerFragment interestContainerFragment) {
      injectInterestContainerFragment(interestContainerFragment);
    }

    @Override
    public void inject(InterestOverviewFragment interestOverviewFragment) {
      injectInterestOverviewFragment(interestOverviewFragment);
    }

    @Override
    public void inject(ArticleSectionOverviewFragment articleSectionOverviewFragment) {
      injectArticleSectionOverviewFragment(articleSectionOverviewFragment);
    }

    @Override
    public void inject(InterestAllArticlesFragment interestAllArticlesFragment) {
      injectInterestAllArticlesFragment(interestAllArticlesFragment);
    }

    @Override
    public void inject(InterestSuggestionsOverviewFragment interestSuggestionsOverviewFragment) {
      injectInterestSuggestionsOverviewFragment(interestSuggestionsOverviewFragment);
    }

    @Override
    public void inject(AlertSettingsActivity alertSettingsActivity) {
      injectAlertSettingsActivity(alertSettingsActivity);
    }

    @Override
    public void inject(FollowDialogFragment followDialogFragment) {
      injectFollowDialogFragment(followDialogFragment);
    }

    @Override
    public void inject(WebLinkFragment webLinkFragment) {
      injectWebLinkFragment(webLinkFragment);
    }

    @Override
    public void inject(FollowAlertsDialog followAlertsDialog) {
      injectFollowAlertsDialog(followAlertsDialog);
    }

    @Override
    public void inject(FollowAlertsBottomSheet followAlertsBottomSheet) {
      injectFollowAlertsBottomSheet(followAlertsBottomSheet);
    }

    @Override
    public void inject(NotificationSettingsBottomSheet notificationSettingsBottomSheet) {
      injectNotificationSettingsBottomSheet(notificationSettingsBottomSheet);
    }

    @Override
    public void inject(ArticleOverviewActivity articleOverviewActivity) {
      injectArticleOverviewActivity(articleOverviewActivity);
    }

    @Override
    public void inject(AuthorOverviewFragment authorOverviewFragment) {
      injectAuthorOverviewFragment(authorOverviewFragment);
    }

    @Override
    public void inject(TagOverviewFragment tagOverviewFragment) {
      injectTagOverviewFragment(tagOverviewFragment);
    }

    @Override
    public void inject(LoginContainerFragment loginContainerFragment) {
      injectLoginContainerFragment(loginContainerFragment);
    }

    @Override
    public void inject(LoginUsernameFragment loginUsernameFragment) {
      injectLoginUsernameFragment(loginUsernameFragment);
    }

    @Override
    public void inject(LoginPasswordFragment loginPasswordFragment) {
      injectLoginPasswordFragment(loginPasswordFragment);
    }

    @Override
    public void inject(LoginSSOFragment loginSSOFragment) {
      injectLoginSSOFragment(loginSSOFragment);
    }

    @Override
    public void inject(UpsellFragment upsellFragment) {
      injectUpsellFragment(upsellFragment);
    }

    @Override
    public void inject(AccountActivity accountActivity) {
      injectAccountActivity(accountActivity);
    }

    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragment(accountFragment);
    }

    @Override
    public void inject(FavoritesOverviewFragment favoritesOverviewFragment) {
      injectFavoritesOverviewFragment(favoritesOverviewFragment);
    }

    @Override
    public void inject(CopyrightAndPrivacyFragment copyrightAndPrivacyFragment) {
      injectCopyrightAndPrivacyFragment(copyrightAndPrivacyFragment);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(TopicsSelectFragment topicsSelectFragment) {
      injectTopicsSelectFragment(topicsSelectFragment);
    }

    @Override
    public void inject(FollowAlertsDialogFragment alertsDialogFragment) {
      injectFollowAlertsDialogFragment(alertsDialogFragment);
    }

    @Override
    public void inject(FederatedAccessActivity federatedAccessActivity) {
      injectFederatedAccessActivity(federatedAccessActivity);
    }

    @Override
    public void inject(FdFirebaseMessagingService fdFirebaseMessagingService) {
      injectFdFirebaseMessagingService(fdFirebaseMessagingService);
    }

    @Override
    public void inject(FederatedAccessExpirationFragment federatedAccessExpirationFragment) {
      injectFederatedAccessExpirationFragment(federatedAccessExpirationFragment);
    }

    @Override
    public void inject(LatestNewsFragment latestNewsFragment) {
      injectLatestNewsFragment(latestNewsFragment);
    }

    @Override
    public void inject(GiftingDialogFragment giftingDialogFragment) {
      injectGiftingDialogFragment(giftingDialogFragment);
    }

    @Override
    public void inject(NewspapersFragment newspapersFragment) {
      injectNewspapersFragment(newspapersFragment);
    }

    @Override
    public void inject(NewspapersOverviewFragment newspapersOverviewFragment) {
      injectNewspapersOverviewFragment(newspapersOverviewFragment);
    }

    @Override
    public void inject(NewspaperDetailFragment newspaperDetailFragment) {
      injectNewspaperDetailFragment(newspaperDetailFragment);
    }

    @Override
    public void inject(NewspaperSupplementsFragment newspaperSupplementsFragment) {
      injectNewspaperSupplementsFragment(newspaperSupplementsFragment);
    }

    /**
     * The application receives its observer, connectivity checker, content resolver, AppServices
     * and player repository built now, and NewsApi and the session as Lazy.
     */
    private FdApplication injectFdApplication(FdApplication instance) {
      FdApplicationInjector.setProcessLifecycleObserver(instance, processLifecycleObserverProvider.get());
      FdApplicationInjector.setConnectivityChecker(instance, connectivityCheckerProvider.get());
      FdApplicationInjector.setContentResolver(instance, contentResolverProvider.get());
      FdApplicationInjector.setSessionManagerProvider(instance, DoubleCheck.lazy(newsApiProvider));
      FdApplicationInjector.setDataService(instance, appServicesProvider.get());
      // Fetching the player repository here means injecting the application builds the player, the
      // media data source and the media cache beneath it.
      FdApplicationInjector.setPreferenceStore(instance, playerRepositoryProvider.get());
      FdApplicationInjector.setNotificationInitializer(instance, notificationInitializer());
      FdApplicationInjector.setContentRepositoryProvider(instance, DoubleCheck.lazy(sessionApiProvider));
      return instance;
    }

    /**
     * Fills the fields shared by BaseActivity subclasses. Each activity injector below calls this
     * first, except LoginActivity's, which sets only its auth-code source.
     */
    private BaseActivity injectBaseActivityMembers(BaseActivity instance) {
      BaseActivityInjector.setActivityTracker(instance, analyticsServiceProvider.get());
      BaseActivityInjector.setNetworkMonitor(instance, connectivityCheckerProvider.get());
      BaseActivityInjector.setContentResolver(instance, contentResolverProvider.get());
      // NewsApi, the file downloader and the session come as Lazy, so injecting an activity does
      // not by itself build them.
      BaseActivityInjector.setUserProvider(instance, DoubleCheck.lazy(newsApiProvider));
      BaseActivityInjector.setTokenProvider(instance, DoubleCheck.lazy(fileDownloaderProvider));
      BaseActivityInjector.setConsentHelper(instance, pageVisibilityControllerProvider.get());
      BaseActivityInjector.setSessionProvider(instance, DoubleCheck.lazy(sessionApiProvider));
      return instance;
    }

    /**
     * Fills the fields BaseCardListFragment declares. It is called first by ten fragment
     * injectors: my news, home sections, search, topic details, article section overview, interest
     * all-articles, author, tag, favorites and latest news.
     */
    private void injectBaseCardListFragmentMembers(BaseCardListFragment<?> instance) {
      BaseCardListFragmentInjector.injectDataService(instance, analyticsServiceProvider.get());
      BaseCardListFragmentInjector.injectConsentStore(instance, connectivityCheckerProvider.get());
      BaseCardListFragmentInjector.injectContentResolver(instance, contentResolverProvider.get());
      BaseCardListFragmentInjector.injectThemeController(instance, themeController());
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
      return injectBaseActivityMembers(instance);
    }

    private ArticleActivity injectArticleActivity(ArticleActivity instance) {
      // Base members come first, then the article activity's own eight values.
      injectBaseActivityMembers(instance);
      ArticleActivityInjector.setConsentManager(instance, consentManagerProvider.get());
      ArticleActivityInjector.setRichTextParser(instance, textRendererProvider.get());
      ArticleActivityInjector.setLanguageHelper(instance, languageHelper());
      ArticleActivityInjector.setArticleService(instance, articleRepositoryProvider.get());
      ArticleActivityInjector.setFragmentFactory(instance, playerVisibilityViewModelFactory());
      ArticleActivityInjector.setPageTheme(instance, pageThemeFactory());
      ArticleActivityInjector.setTracker(instance, userPreferencesProvider.get());
      // A new nav bar view model factory for each activity, from NewsApi, the session, the event
      // service, the connectivity checker and analytics. Fetching them here builds NewsApi and the
      // session if they were not built yet.
      ArticleActivityInjector.setSettingsStore(instance, new ArticleNavBarViewModelFactory(newsApiProvider.get(), sessionApiProvider.get(), eventServiceProvider.get(), connectivityCheckerProvider.get(), analyticsServiceProvider.get()));
      return instance;
    }

    private ArticleHorizontalScrollActivity injectArticleHorizontalScrollActivity(
        ArticleHorizontalScrollActivity instance) {
      // Fills the same eight values from the same providers as the article activity's injection,
      // through this activity's own injector class.
      injectBaseActivityMembers(instance);
      ArticleHorizontalScrollActivityInjector.setConsentManager(instance, consentManagerProvider.get());
      ArticleHorizontalScrollActivityInjector.setRichTextParser(instance, textRendererProvider.get());
      ArticleHorizontalScrollActivityInjector.setLanguageHelper(instance, languageHelper());
      ArticleHorizontalScrollActivityInjector.setArticleService(instance, articleRepositoryProvider.get());
      ArticleHorizontalScrollActivityInjector.setFragmentFactory(instance, playerVisibilityViewModelFactory());
      ArticleHorizontalScrollActivityInjector.setPageTheme(instance, pageThemeFactory());
      ArticleHorizontalScrollActivityInjector.setTracker(instance, userPreferencesProvider.get());
      ArticleHorizontalScrollActivityInjector.setSettingsStore(instance, new ArticleNavBarViewModelFactory(newsApiProvider.get(), sessionApiProvider.get(), eventServiceProvider.get(), connectivityCheckerProvider.get(), analyticsServiceProvider.get()));
      return instance;
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      injectBaseActivityMembers(instance);
      HomeActivityInjector.setConsentManager(instance, consentManagerProvider.get());
      HomeActivityInjector.setRichTextParser(instance, textRendererProvider.get());
      HomeActivityInjector.setFragmentFactory(instance, playerVisibilityViewModelFactory());
      HomeActivityInjector.setArticleService(instance, appServicesProvider.get());
      // NavigationHelper has no instance fields, so a new one per injection loses nothing; the
      // start link is kept in the intent and the saved state.
      HomeActivityInjector.setNavigationHelper(instance, new NavigationHelper());
      // The page visibility controller is single, so the home view model factory shares it with
      // the interest and login-password screens.
      HomeActivityInjector.setSettingsStore(instance, new HomeActivityViewModelFactory(pageVisibilityControllerProvider.get(), userPreferencesProvider.get()));
      return instance;
    }

    private ArticleOverviewActivity injectArticleOverviewActivity(ArticleOverviewActivity instance) {
      injectBaseActivityMembers(instance);
      ArticleOverviewActivityInjector.setRichTextParser(instance, textRendererProvider.get());
      ArticleOverviewActivityInjector.setFragmentFactory(instance, playerVisibilityViewModelFactory());
      ArticleOverviewActivityInjector.setPageTheme(instance, pageThemeFactory());
      // The same three inputs as the alert-settings factory, through a separate factory class.
      ArticleOverviewActivityInjector.setSettingsStore(instance, new NavBarUiViewModelFactoryCopy(sessionApiProvider.get(), eventServiceProvider.get(), connectivityCheckerProvider.get()));
      return instance;
    }

    private FederatedAccessActivity injectFederatedAccessActivity(FederatedAccessActivity instance) {
      injectBaseActivityMembers(instance);
      // Gets the single authenticator, token store, federated access manager and auth repository,
      // the same objects the authenticated HTTP clients sit on.
      FederatedAccessActivityInjector.setAuthenticator(instance, accessTokenAuthenticatorProvider.get());
      FederatedAccessActivityInjector.setTokenStore(instance, tokenStoreProvider.get());
      FederatedAccessActivityInjector.setLoginHelper(instance, federatedAccessManagerProvider.get());
      FederatedAccessActivityInjector.setDialogController(instance, authRepositoryProvider.get());
      return instance;
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      injectBaseActivityMembers(instance);
      // Assigned straight to the field, as in several injections below. This class is in another
      // package, so each such field must stay public; making one private stops this class from
      // compiling.
      instance.miniPlayerHostViewModelFactory = playerVisibilityViewModelFactory();
      return instance;
    }

    private AccountActivity injectAccountActivity(AccountActivity instance) {
      injectBaseActivityMembers(instance);
      instance.consentManager = consentManagerProvider.get();
      instance.viewModelFactory = new NavigationViewModelFactory(accountNavigatorProvider.get());
      return instance;
    }

    private AlertSettingsActivity injectAlertSettingsActivity(AlertSettingsActivity instance) {
      injectBaseActivityMembers(instance);
      // A new nav bar factory per alert-settings activity, from the session, event service and
      // connectivity checker.
      instance.viewModelFactory = new NavBarUiViewModelFactory(sessionApiProvider.get(), eventServiceProvider.get(), connectivityCheckerProvider.get());
      instance.consentManager = consentManagerProvider.get();
      return instance;
    }

    /**
     * No base members here; the only value is the single AuthCodeSource, the same object
     * LoginSSOFragment receives.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      instance.ssoCodeHolder = authCodeSourceProvider.get();
      return instance;
    }

    private MyNewsFragment injectMyNewsFragment(MyNewsFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      MyNewsFragmentInjector.injectEventBus(instance, DoubleCheck.lazy(newsApiProvider));
      MyNewsFragmentInjector.injectThemeController(instance, pageThemeFactory());
      MyNewsFragmentInjector.injectDataSource(instance, DoubleCheck.lazy(sessionApiProvider));
      return instance;
    }

    /**
     * Fifteen values and no card-list members. Only NewsApi and the web client come as Lazy; every
     * other dependency is built or fetched at injection.
     */
    private NativeArticleFragment injectNativeArticleFragment(NativeArticleFragment instance) {
      NativeArticleInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      NativeArticleInjector.injectConnectivityService(instance, connectivityCheckerProvider.get());
      NativeArticleInjector.injectConsentManager(instance, consentManagerProvider.get());
      NativeArticleInjector.injectContentResolver(instance, contentResolverProvider.get());
      NativeArticleInjector.injectContextAwareSpansBindingAdapter(instance, textRendererProvider.get());
      NativeArticleInjector.injectNewsApiProvider(instance, DoubleCheck.lazy(newsApiProvider));
      NativeArticleInjector.injectWebApiClientProvider(instance, DoubleCheck.lazy(fdWebApiClientProvider));
      NativeArticleInjector.injectArticleRepository(instance, articleRepositoryProvider.get());
      // A new view model factory per fragment, over the single player repository.
      NativeArticleInjector.injectNativeArticleViewModelFactory(instance, new NativeArticleViewModelFactory(playerRepositoryProvider.get()));
      NativeArticleInjector.injectPageReadTimer(instance, pageReadTimerProvider.get());
      NativeArticleInjector.injectPageThemeService(instance, pageThemeFactory());
      NativeArticleInjector.injectFeedService(instance, appServicesProvider.get());
      NativeArticleInjector.injectProportionReadTimer(instance, articleReadTimerProvider.get());
      NativeArticleInjector.injectContentStore(instance, eventServiceProvider.get());
      NativeArticleInjector.injectUserService(instance, sessionApiProvider.get());
      return instance;
    }

    /**
     * Thirteen values. NewsApi, the file downloader and the web client come as Lazy, and the rest
     * are fetched now.
     */
    private WebPageFragment injectWebPageFragment(WebPageFragment instance) {
      WebPageFragmentInjector.injectDataService(instance, analyticsServiceProvider.get());
      WebPageFragmentInjector.injectConsentStore(instance, connectivityCheckerProvider.get());
      WebPageFragmentInjector.injectConsentManager(instance, consentManagerProvider.get());
      WebPageFragmentInjector.injectContentResolver(instance, contentResolverProvider.get());
      WebPageFragmentInjector.injectEventBus(instance, DoubleCheck.lazy(newsApiProvider));
      WebPageFragmentInjector.injectSettingsProvider(instance, DoubleCheck.lazy(fileDownloaderProvider));
      WebPageFragmentInjector.injectApiClient(instance, DoubleCheck.lazy(fdWebApiClientProvider));
      WebPageFragmentInjector.injectRepository(instance, articleRepositoryProvider.get());
      WebPageFragmentInjector.injectPresenter(instance, pageReadTimerProvider.get());
      WebPageFragmentInjector.injectThemeController(instance, pageThemeFactory());
      WebPageFragmentInjector.injectDataSource(instance, appServicesProvider.get());
      WebPageFragmentInjector.injectTracker(instance, playerRepositoryProvider.get());
      WebPageFragmentInjector.injectResolverHelper(instance, articleReadTimerProvider.get());
      return instance;
    }

    /**
     * Not a card-list fragment: it gets analytics as a Lazy and a new player visibility factory.
     */
    private SectionsFragment injectSectionsFragment(SectionsFragment instance) {
      ServiceFragmentInjector.setServiceProvider(instance, DoubleCheck.lazy(analyticsServiceProvider));
      ServiceFragmentInjector.setSecondaryService(instance, playerVisibilityViewModelFactory());
      return instance;
    }

    private ArticleLoginFragment injectArticleLoginFragment(ArticleLoginFragment instance) {
      ArticleLoginFragmentInjector.injectDataService(instance, analyticsServiceProvider.get());
      ArticleLoginFragmentInjector.injectRepository(instance, appServicesProvider.get());
      ArticleLoginFragmentInjector.injectDataSource(instance, DoubleCheck.lazy(sessionApiProvider));
      return instance;
    }

    private ArticleTagsDialogFragment injectArticleTagsDialogFragment(
        ArticleTagsDialogFragment instance) {
      ArticleTagsDialogFragmentInjector.setContentResolver(instance, contentResolverProvider.get());
      ArticleTagsDialogFragmentInjector.setArticleService(instance, DoubleCheck.lazy(newsApiProvider));
      return instance;
    }

    private HomeSectionsFragment injectHomeSectionsFragment(HomeSectionsFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      HomeFragmentInjector.injectApiProvider(instance, DoubleCheck.lazy(newsApiProvider));
      HomeFragmentInjector.injectFragmentViewModelFactory(instance, playerVisibilityViewModelFactory());
      HomeFragmentInjector.injectLoginState(instance, userPreferencesProvider.get());
      // The stock streamer provider is unscoped, so each home sections fragment gets its own
      // streamer.
      HomeFragmentInjector.injectStockTickerRepository(instance, stockStreamerProvider.get());
      HomeFragmentInjector.injectViewModelFactory(instance, new HomeViewModelFactory(playerRepositoryProvider.get()));
      return instance;
    }

    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      CommentsInjector.injectDataService(instance, DoubleCheck.lazy(newsApiProvider));
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      SearchFragmentInjector.injectEventBus(instance, DoubleCheck.lazy(newsApiProvider));
      return instance;
    }

    private MaxiPlayerFragment injectMaxiPlayerFragment(MaxiPlayerFragment instance) {
      MaxiPlayerFragmentInjector.injectController(instance, new MaxiPlayerViewModelFactory(playerRepositoryProvider.get()));
      return instance;
    }

    private MiniPlayerFragment injectMiniPlayerFragment(MiniPlayerFragment instance) {
      MiniPlayerInjector.injectViewModelFactory(instance, new MiniPlayerViewModelFactory(playerRepositoryProvider.get()));
      return instance;
    }

    private FontScalingDialogFragment injectFontScalingDialogFragment(
        FontScalingDialogFragment instance) {
      FontScalingInjector.injectContentResolver(instance, contentResolverProvider.get());
      // Only a Lazy is handed over. DoubleCheck.lazy keeps what its first get returns, so the
      // dialog reads one FontScaleSettings for its whole life.
      FontScalingInjector.injectSettingsRef(instance, DoubleCheck.lazy(fontScaleSettingsProvider));
      return instance;
    }

    private TopicDetailsFragment injectTopicDetailsFragment(TopicDetailsFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      // dataService is a Lazy while the factory gets NewsApi now. Since NewsApi is single, both
      // reach the same object, and the factory's get builds it at injection.
      instance.dataService = DoubleCheck.lazy(newsApiProvider);
      instance.factory = new TopicDetailsViewModelFactory(newsApiProvider.get(), contentResolverProvider.get());
      return instance;
    }

    private InterestContainerFragment injectInterestContainerFragment(
        InterestContainerFragment instance) {
      // screenTracker() makes a new InterestTabStore, while the overview cache and page visibility
      // controller are the single ones the other interest screens also get.
      instance.factory = new InterestContainerViewModelFactory(screenTracker(), interestOverviewCacheProvider.get(), pageVisibilityControllerProvider.get());
      instance.miniPlayerHostViewModelFactory = playerVisibilityViewModelFactory();
      instance.analyticsService = analyticsServiceProvider.get();
      return instance;
    }

    private InterestOverviewFragment injectInterestOverviewFragment(
        InterestOverviewFragment instance) {
      // The overview cache and refresh trigger manager are the single instances also given to the
      // all-articles factory, so the two factories share them.
      instance.viewModelFactory = new InterestOverviewViewModelFactory(newsApiProvider.get(), contentResolverProvider.get(), interestOverviewCacheProvider.get(), refreshTriggerManagerProvider.get());
      instance.contentService = analyticsServiceProvider.get();
      return instance;
    }

    private ArticleSectionOverviewFragment injectArticleSectionOverviewFragment(
        ArticleSectionOverviewFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      ArticleSectionOverviewInjector.injectArticleRepository(instance, DoubleCheck.lazy(newsApiProvider));
      return instance;
    }

    private InterestAllArticlesFragment injectInterestAllArticlesFragment(
        InterestAllArticlesFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      // The PagerHelper is made per injection from NewsApi and is kept only by this factory.
      instance.factory = new AllArticlesViewModelFactory(contentResolverProvider.get(), PagerHelperFactory.create(appModule2, newsApiProvider.get()), refreshTriggerManagerProvider.get(), interestOverviewCacheProvider.get());
      return instance;
    }

    private InterestSuggestionsOverviewFragment injectInterestSuggestionsOverviewFragment(
        InterestSuggestionsOverviewFragment instance) {
      instance.factory = new OverviewViewModelFactory(pageVisibilityControllerProvider.get(), interestOverviewCacheProvider.get(), newsApiProvider.get(), userPreferencesProvider.get());
      return instance;
    }

    private FollowDialogFragment injectFollowDialogFragment(FollowDialogFragment instance) {
      instance.adapter = DoubleCheck.lazy(newsApiProvider);
      return instance;
    }

    private WebLinkFragment injectWebLinkFragment(WebLinkFragment instance) {
      WebLinkFragmentInjector.setEventTracker(instance, analyticsServiceProvider.get());
      WebLinkFragmentInjector.setLinkService(instance, appServicesProvider.get());
      WebLinkFragmentInjector.setLoginStateProvider(instance, DoubleCheck.lazy(sessionApiProvider));
      return instance;
    }

    private FollowAlertsDialog injectFollowAlertsDialog(FollowAlertsDialog instance) {
      instance.viewModelFactory = DoubleCheck.lazy(newsApiProvider);
      return instance;
    }

    private FollowAlertsBottomSheet injectFollowAlertsBottomSheet(FollowAlertsBottomSheet instance) {
      instance.viewModelFactory = DoubleCheck.lazy(newsApiProvider);
      instance.pageThemeService = pageThemeFactory();
      return instance;
    }

    private NotificationSettingsBottomSheet injectNotificationSettingsBottomSheet(
        NotificationSettingsBottomSheet instance) {
      instance.pageThemeService = pageThemeFactory();
      return instance;
    }

    private AuthorOverviewFragment injectAuthorOverviewFragment(AuthorOverviewFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      AuthorOverviewFragmentInjector.injectEventBus(instance, DoubleCheck.lazy(newsApiProvider));
      AuthorOverviewFragmentInjector.injectDataSource(instance, DoubleCheck.lazy(sessionApiProvider));
      return instance;
    }

    private TagOverviewFragment injectTagOverviewFragment(TagOverviewFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      TagOverviewFragmentInjector.injectDataSource(instance, DoubleCheck.lazy(newsApiProvider));
      TagOverviewFragmentInjector.injectEventBus(instance, DoubleCheck.lazy(sessionApiProvider));
      return instance;
    }

    private LoginContainerFragment injectLoginContainerFragment(LoginContainerFragment instance) {
      // A new login view model factory per container, over the single login navigator and user
      // preferences. The username, password and SSO fragments get the same navigator.
      LoginContainerFragmentInjector.injectPresenter(instance, new LoginViewModelFactory(loginNavigatorProvider.get(), userPreferencesProvider.get()));
      return instance;
    }

    private LoginUsernameFragment injectLoginUsernameFragment(LoginUsernameFragment instance) {
      LoginUsernameFragmentInjector.injectUserPreferences(instance, loginNavigatorProvider.get());
      LoginUsernameFragmentInjector.injectAuthSession(instance, sessionApiProvider.get());
      return instance;
    }

    private LoginPasswordFragment injectLoginPasswordFragment(LoginPasswordFragment instance) {
      // authenticationHelper() runs once per fragment, so the password and SSO fragments hold
      // different helpers over the same single repositories and stores.
      LoginPasswordInjector.injectAuthenticationHelper(instance, authenticationHelper());
      LoginPasswordInjector.injectLoginNavigator(instance, loginNavigatorProvider.get());
      LoginPasswordInjector.injectViewModelFactory(instance, pageVisibilityControllerProvider.get());
      return instance;
    }

    private LoginSSOFragment injectLoginSSOFragment(LoginSSOFragment instance) {
      LoginSSOInjector.injectAuthenticationHelper(instance, authenticationHelper());
      LoginSSOInjector.injectLoginNavigator(instance, loginNavigatorProvider.get());
      LoginSSOInjector.injectSsoCodeHolder(instance, authCodeSourceProvider.get());
      return instance;
    }

    private UpsellFragment injectUpsellFragment(UpsellFragment instance) {
      ServiceInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      return instance;
    }

    /**
     * The casts run at injection: if the session or the user-info repository is of another class,
     * injecting the account fragment throws ClassCastException.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      // The session is the AuthStateProvider; the user-info repository gives the UserInfoProvider.
      AccountInjector.injectViewModelFactory(instance, new AccountViewModelFactory(analyticsServiceProvider.get(), (AuthStateProvider) sessionApiProvider.get(), ((UserInfoRepositoryImpl) userInfoRepositoryProvider.get()).getProvider(), logoutAction(), accountNavigatorProvider.get()));
      return instance;
    }

    private FavoritesOverviewFragment injectFavoritesOverviewFragment(
        FavoritesOverviewFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      FavoritesOverviewFragmentInjector.injectEventBus(instance, DoubleCheck.lazy(newsApiProvider));
      // FavoriteRemover is unscoped, so each favorites fragment gets a new one.
      FavoritesOverviewFragmentInjector.injectFavoriteRemover(instance, favoriteRemoverProvider.get());
      return instance;
    }

    private CopyrightAndPrivacyFragment injectCopyrightAndPrivacyFragment(
        CopyrightAndPrivacyFragment instance) {
      // Built per injection; it shares the single account navigator with the account activity and
      // fragment.
      CopyrightInjector.injectViewModelFactory(instance, new AnalyticsViewModelFactory(analyticsServiceProvider.get(), accountNavigatorProvider.get()));
      return instance;
    }

    private TopicsSelectFragment injectTopicsSelectFragment(TopicsSelectFragment instance) {
      instance.dataService = DoubleCheck.lazy(newsApiProvider);
      instance.contentResolver = contentResolverProvider.get();
      // The factory takes NewsApi now, which builds it if needed; dataService is a Lazy over the
      // same single object.
      instance.factory = new AccountTopicGroupsViewModelFactory(newsApiProvider.get());
      return instance;
    }

    private FollowAlertsDialogFragment injectFollowAlertsDialogFragment(
        FollowAlertsDialogFragment instance) {
      // Gets the provider itself; every get returns the one NewsApi, built on the first.
      instance.dataServiceProvider = newsApiProvider;
      instance.pageThemeService = pageThemeFactory();
      return instance;
    }

    private FdFirebaseMessagingService injectFdFirebaseMessagingService(
        FdFirebaseMessagingService instance) {
      // Both come as Lazy, so injecting the messaging service does not by itself build NewsApi or
      // the session.
      FcmInjector.injectHandler(instance, DoubleCheck.lazy(newsApiProvider));
      FcmInjector.injectSecondaryHandler(instance, DoubleCheck.lazy(sessionApiProvider));
      return instance;
    }

    private FederatedAccessExpirationFragment injectFederatedAccessExpirationFragment(
        FederatedAccessExpirationFragment instance) {
      // The same single token store that the authenticator and session use.
      FederatedAccessExpirationFragmentInjector.injectRepository(instance, tokenStoreProvider.get());
      FederatedAccessExpirationFragmentInjector.injectEventBus(instance, DoubleCheck.lazy(newsApiProvider));
      return instance;
    }

    private LatestNewsFragment injectLatestNewsFragment(LatestNewsFragment instance) {
      injectBaseCardListFragmentMembers(instance);
      LatestNewsFragmentInjector.injectDataCallback(instance, DoubleCheck.lazy(newsApiProvider));
      LatestNewsFragmentInjector.injectSettings(instance, playerVisibilityViewModelFactory());
      return instance;
    }

    private GiftingDialogFragment injectGiftingDialogFragment(GiftingDialogFragment instance) {
      GiftingDialogFragmentInjector.setArticleService(instance, DoubleCheck.lazy(newsApiProvider));
      return instance;
    }

    private NewspapersFragment injectNewspapersFragment(NewspapersFragment instance) {
      instance.contentResolver = contentResolverProvider.get();
      // userService reaches the session lazily, but the factory below fetches the session
      // directly, which builds it at injection anyway.
      instance.userService = DoubleCheck.lazy(sessionApiProvider);
      instance.analyticsService = analyticsServiceProvider.get();
      instance.factory = new NewspapersViewModelFactory(newsApiProvider.get(), connectivityCheckerProvider.get(), sessionApiProvider.get());
      instance.miniPlayerHostViewModelFactory = playerVisibilityViewModelFactory();
      instance.pageTheme = pageThemeFactory();
      return instance;
    }

    private NewspapersOverviewFragment injectNewspapersOverviewFragment(
        NewspapersOverviewFragment instance) {
      instance.analyticsService = analyticsServiceProvider.get();
      instance.eventService = eventServiceProvider.get();
      instance.contentResolver = contentResolverProvider.get();
      return instance;
    }

    private NewspaperDetailFragment injectNewspaperDetailFragment(NewspaperDetailFragment instance) {
      // The session is fetched at injection here, not through a Lazy, so injecting the detail
      // fragment builds it if it was not built yet.
      instance.analyticsService = analyticsServiceProvider.get();
      instance.userService = sessionApiProvider.get();
      // The page view timer provider is unscoped, so each detail fragment gets its own timer over
      // the single analytics service.
      instance.pageReadTimer = pageViewTimerProvider.get();
      return instance;
    }

    private NewspaperSupplementsFragment injectNewspaperSupplementsFragment(
        NewspaperSupplementsFragment instance) {
      instance.analyticsService = analyticsServiceProvider.get();
      return instance;
    }
  }

  /**
   * PinchPlayer is built once per process; a component built again in the same process (an app object created
   * again, as in a test run) gets that player.
   */
  private static Provider<PinchPlayer> processPlayer(Provider<PinchPlayer> build) {
    // Each get first asks PinchPlayer for the instance already set in this process and returns it.
    // Only when requireInstance throws, because none is set yet, does the module's provider build
    // one.
    return () -> {
      try {
        return PinchPlayer.Companion.requireInstance();
      } catch (kotlin.UninitializedPropertyAccessException notBuilt) {
        return build.get();
      }
    };
  }
}
