/*
 * Builds the app's service graph. Each method takes already-built collaborators as parameters and
 * returns one new object, so the caller must resolve a method's parameters before calling it. A
 * single base OkHttpClient feeds seven Retrofit API clients, and each client gets its own Gson
 * converter. Five of those clients are bundled into ApiClients and unpacked into the NewsApi
 * implementation, which several providers here take, some through Lazy. On the auth side,
 * AppServices backs TokenStore, which feeds HeaderFactory, HeaderInterceptor and
 * AccessTokenAuthenticator; those last two are layered onto copies of the base client. The only
 * field is a logger.
 */
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import app.auth3.AuthRepository;
import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;

import auth.AuthCodeSource;
import auth.AuthCodeStore;

import app.home.Card;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.glide.ScopeHolder;
import app.glide.Urls;

import cz.fhucho.android.util.SimpleDiskCache;

import events.EventService;

import app.personalization.InterestOverviewCache;
import app.personalization.InterestOverviewCacheImpl;
import app.personalization.PagerHelper;

import java.util.concurrent.TimeUnit;

import app.ui.page.AccountNavigator;
import app.ui.page.LiveVisibilityController;
import app.ui.page.PageVisibilityController;

import app.network.ApiClients;
import network.AppInterceptor;
import app.network.ArticleReadTimer;
import app.network.AuthHeaderFactory;
import app.network.EncodedCredentials;
import app.network.HeaderFactory;
import app.network.HeaderInterceptor;
import app.network.PageReadTimer;

import nl.fd.app.ConsentManager;
import nl.fd.app.lifecycleobserver.AppForegroundedObserverImpl;
import nl.fd.data.api.AuthServiceApiClient;
import nl.fd.data.api.FdAppServiceApiClient;
import nl.fd.data.api.FdAppServiceClient;
import nl.fd.data.api.FdWebApiClient;
import nl.fd.data.api.TokenRefreshApiClient;
import nl.fd.data.authentication.AccessTokenAuthenticator;
import nl.fd.data.authentication.DateTimeTypeConverter;
import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.ArticleCategoryDeserializer;
import nl.fd.data.entity.DateTimeDeserializer;
import nl.fd.data.entity.ImageDeserializer;
import nl.fd.data.entity.LocalDateDeserializer;
import nl.fd.data.entity.RichText;
import nl.fd.data.entity.article.Content;
import nl.fd.data.entity.article.ContentArrayDeserializer;
import nl.fd.data.entity.card.CardDeserializer;
import nl.fd.data.entity.card.RichTextDeserializer;
import nl.fd.data.entity.card.ads.AdSizeDeserializer;
import nl.fd.data.entity.card.teaser.Image;
import nl.fd.data.repository.SettingsRepositoryImpl;
import nl.fd.data.repository.UserInfoRepositoryImpl;
import nl.fd.data.service.AnalyticsService;
import nl.fd.data.service.AppServices;
import nl.fd.data.service.ArticleRepository;
import nl.fd.data.service.DataServiceImpl;
import nl.fd.data.service.UserServiceImpl;
import nl.fd.newspaperreader.api.NewspaperServiceApiClient;
import nl.fd.personalization.api.PersonalizationServiceApiClient;
import nl.fd.personalization.ui.InterestAllArticlesPagerHelperImpl;
import nl.fd.ui.fragment.LoginNavigator;
import nl.fd.ui.fragment.LoginNavigatorImpl;
import nl.fd.ui.misc.FavoriteRemover;
import nl.fd.ui.richtext.StockQuoteManager;
import nl.fd.ui.richtext.TextRenderer;

import lifecycle.DefaultObserver;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import provider.ServiceProvider;

import refresh.RefreshTriggerManager;
import refresh.RefreshTriggerManagerImpl;

import app.auth.AppSettingsScreenTracker;
import app.auth.ScreenTracker;
import app.auth.UserInfoRepository;
import app.auth.UserPreferences;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.analytics.AnalyticsEventSink;
import app.analytics.AnalyticsTracker;
import app.analytics.ConnectivityChecker;
import app.analytics.FileDownloader;
import app.analytics.FirebaseEventSink;
import app.analytics.NewsApi;
import app.analytics.SessionApi;
import app.analytics.TwitterInitializer;

import app.stock.StockStreamer;

import app.storage.InterestTabStore;
import app.storage.PersistedInterestTabStore;
import app.storage.SettingsStore;
import app.storage.SharedPreferencesSettingsStore;
import app.storage.SharedPreferencesUserInfoStore;
import app.storage.UserInfoStore;

import app.newspaper.overview.PageViewTimer;
import dagger.Lazy;
import logging.LoggerFactory;
import logging.Logger;

public class AppModule {

    /**
     * Used only by provideDiskCache, to record a failure to open the cache.
     */
    private static final Logger log = LoggerFactory.getLogger(AppModule.class);


    /**
     * Wraps the AppServices instance in a new repository on every call. The fully qualified name
     * refers to the same class as the imported ArticleRepository.
     */
    ArticleRepository provideArticleRepository(AppServices nfdservice) {
        return new nl.fd.data.service.ArticleRepository(nfdservice);
    }


    /**
     * Only the DateTime adapter is registered, and this is the Gson that provideTokenStore takes.
     * None of the Retrofit clients below share it; each builds its own GsonBuilder.
     */
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeConverter());
        return gsonBuilder.create();
    }

    HeaderFactory provideHeaderFactory(TokenStore tokenStore) {
        // The encoded credentials are fetched once here and fixed into the factory together with
        // the TokenStore. A HeaderFactory is also what HeaderInterceptor, AccessTokenAuthenticator
        // and FileDownloader take from their providers.
        String encodedCredentials = EncodedCredentials.getEncodedCredentials();
        return new AuthHeaderFactory(false, encodedCredentials, tokenStore);

    }

    /**
     * The interceptor is installed as a network interceptor by provideAuthenticatedClient and
     * provideSyncClient. It therefore runs on every request actually sent, including a retry that
     * the authenticator produces.
     */
    HeaderInterceptor provideAuthInterceptor(HeaderFactory HeaderFactory) {
        return new HeaderInterceptor(HeaderFactory);
    }


    PagerHelper provideInterestPagerHelper(NewsApi dataService) {
        return new InterestAllArticlesPagerHelperImpl(dataService);
    }

    InterestOverviewCache provideInterestOverviewCache() {
        return new InterestOverviewCacheImpl();
    }

    LoginNavigator provideLoginNavigator() {
        return new LoginNavigatorImpl();
    }


    /**
     * AccessTokenAuthenticator depends on this repository, which needs both the login-URL client
     * from provideAuthApi and the client from provideTokenRefreshApi.
     */
    AuthRepository provideTokenRefresher(AuthServiceApiClient authServiceApiClient, TokenRefreshApiClient tokenRefreshApiClient, ConnectivityChecker connectivityChecker) {
        return new AuthRepository(authServiceApiClient, tokenRefreshApiClient, connectivityChecker);
    }


    PageVisibilityController providePageVisibilityController() {
        return new LiveVisibilityController();
    }


    PageViewTimer providePageViewTimer(AnalyticsService analyticsService) {
        return new PageViewTimer(analyticsService);
    }

    /**
     * Newspaper responses get only the DateTime and Content[] adapters. Content[] is registered as
     * the exact array type, so a single Content field is still parsed by Gson's default
     * reflection.
     */
    NewspaperServiceApiClient provideNewspaperApi(OkHttpClient okHttpClient) {
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(
                new GsonBuilder()
                        .registerTypeAdapter(DateTime.class, new DateTimeDeserializer())
                        .registerTypeAdapter(Content[].class, new ContentArrayDeserializer())
                        .create()
        );

        // RxJava2CallAdapterFactory.create() yields synchronous calls, so a request runs on
        // whatever thread subscribes. Retrofit rejects a base URL whose path does not end in '/'
        // while the builder is set up.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .baseUrl(Urls.apiUrl)
                .client(okHttpClient)
                .build()
                .create(NewspaperServiceApiClient.class);

    }

    OkHttpClient provideOkHttpClient() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor pass traffic through without output. Raising it
        // here turns on logging for every client derived from this one with newBuilder.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(loggingInterceptor)
                .cookieJar(new WebViewCookieJar());

        TimeUnit timeUnit = TimeUnit.SECONDS;

        // newBuilder copies these timeouts, along with the interceptors and cookie jar, into the
        // clients built by provideAuthenticatedClient and provideSyncClient.
        builder.connectTimeout(15, timeUnit);
        builder.writeTimeout(15, timeUnit);
        builder.readTimeout(30, timeUnit);

        // AppInterceptor is an application interceptor: it runs once per call before any network
        // interceptor. It therefore sees the request before HeaderInterceptor adds headers in the
        // derived clients.
        builder.addInterceptor(new AppInterceptor());

        return builder.build();
    }

    /**
     * PageReadTimer takes NewsApi through Lazy, so the data service and its chain of API clients
     * are built only when the timer first calls get().
     */
    PageReadTimer providePageReadTimer(Lazy<NewsApi> dataServiceProvider, ContentResolver contentResolver, UserPreferences userPreferences) {
        return new PageReadTimer(dataServiceProvider, contentResolver, userPreferences);
    }

    ArticleReadTimer provideArticleReadTimer(AnalyticsService analyticsService) {
        return new ArticleReadTimer(analyticsService);
    }


    /**
     * A fresh AppServices wraps whichever SharedPreferences is supplied. TokenStore,
     * InterestTabStore, ServiceProvider, ArticleRepository and NewsApi are all built on it.
     */
    AppServices provideAppServices(SharedPreferences preferences) {


        AppServices nfdPrefs = new AppServices(preferences);

        return nfdPrefs;
    }


    /**
     * Personalization responses get the Image, Card, DateTime and ArticleCategory adapters but not
     * AdSize, Content[], RichText or LocalDate. Those four types are parsed here by Gson's default
     * reflection.
     */
    PersonalizationServiceApiClient providePersonalizationApi(OkHttpClient okHttpClient) {

        GsonConverterFactory gsonConverter = GsonConverterFactory.create(
                new GsonBuilder()
                        .registerTypeAdapter(Image.class, new ImageDeserializer())
                        .registerTypeAdapter(Card.class, new CardDeserializer())
                        .registerTypeAdapter(DateTime.class, new DateTimeDeserializer())
                        .registerTypeAdapter(ArticleCategory.class, new ArticleCategoryDeserializer())
                        .create()
        );


        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverter)
                .baseUrl(Urls.apiUrl)
                .client(okHttpClient)
                .build()
                .create(PersonalizationServiceApiClient.class);


    }


    RefreshTriggerManager provideRefreshTriggerManager() {
        return new RefreshTriggerManagerImpl();
    }


    AuthCodeSource provideAuthCodeSource() {
        return new AuthCodeStore();
    }

    /**
     * UserPreferences is served by a settings repository that combines NewsApi with the store from
     * provideSettingsStore.
     */
    UserPreferences provideUserPreferences(NewsApi newsApi, SettingsStore store) {
        return new SettingsRepositoryImpl(newsApi, store);
    }


    SettingsStore provideSettingsStore(SharedPreferences settingsPrefs) {


        return new SharedPreferencesSettingsStore(settingsPrefs);
    }


    /**
     * Opens a disk cache under the context's cache directory. Any Exception from open is caught;
     * an Error is not.
     */
    SimpleDiskCache provideDiskCache(Context context) {
        SimpleDiskCache simpleDiskCache =null;
        try {
            simpleDiskCache = SimpleDiskCache.open(context.getCacheDir(), 1, 10485760);
        } catch (Exception e) {
            // An opening failure is logged and null is returned, so provideNewsApi can receive
            // a null cache.
            log.error("Error creating simpleDiskCache: {}", e, e);
        }

        return simpleDiskCache;

    }

    StockStreamer provideStockStreamer(Context context, Lazy<NewsApi> dataServiceProvider) {
        return new StockStreamer(context, dataServiceProvider);
    }

    TwitterInitializer provideTwitterInitializer(Context context) {
        return new TwitterInitializer(context);
    }


    /**
     * Token refresh uses Gson with no custom adapters, like provideAuthApi and provideFdWebApi, so
     * types such as DateTime get no special parsing in these responses.
     */
    TokenRefreshApiClient provideTokenRefreshApi(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Urls.apiUrl)
                .client(okHttpClient)
                .build()
                .create(TokenRefreshApiClient.class);
    }

    UserInfoRepository provideUserInfoRepository(NewsApi newsApi, UserInfoStore userInfoStore, EventService eventService, AnalyticsService analyticsService) {
        return new UserInfoRepositoryImpl(newsApi, userInfoStore, eventService, analyticsService);
    }

    /**
     * Opens the "user_info" file in private mode, so it belongs to this app alone. Android returns
     * the same instance for the same name on every call. PreferencesFactory obtains its
     * preferences through this method.
     */
    SharedPreferences provideUserInfoPreferences(Context context) {
        String prefsName = "user_info";
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }


    /**
     * newBuilder shares the base client's connection pool and dispatcher and keeps its
     * interceptors, timeouts and cookie jar. On top of that, the token authenticator is added,
     * which OkHttp consults when a response comes back 401, and so is the header interceptor.
     */
    OkHttpClient provideAuthenticatedClient(OkHttpClient okHttpClient, HeaderInterceptor headerInterceptor, AccessTokenAuthenticator tokenAuthenticator) {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();

        builder.authenticator(tokenAuthenticator);
        builder.addNetworkInterceptor(headerInterceptor);

        return builder.build();
    }


    UserInfoStore provideUserInfoStore(SharedPreferences userInfoPreferences) {

        return new SharedPreferencesUserInfoStore(userInfoPreferences);
    }


    /**
     * Building the authenticator pulls in AuthRepository and, through it, the auth and
     * token-refresh Retrofit clients. Those must therefore be constructible before either derived
     * OkHttpClient can be.
     */
    AccessTokenAuthenticator provideAccessTokenAuthenticator(TokenStore tokenStore, AuthRepository authService, EventService eventService, FederatedAccessManager accessTokenSync, HeaderFactory headerFactory) {

        return new AccessTokenAuthenticator(tokenStore, authService, eventService, accessTokenSync, headerFactory);
    }


    /**
     * SessionApi is implemented by UserServiceImpl, which shares TokenStore and UserInfoRepository
     * with other providers here. provideAppForegroundObserver takes the result.
     */
    SessionApi provideSessionApi(FdAppServiceApiClient fdAppServiceApiClient, FdWebApiClient fdWebApiClient, EventService eventService, TokenStore tokenStore, AnalyticsService analyticsService, UserInfoRepository userInfoRepository) {
        return new UserServiceImpl(fdAppServiceApiClient, fdWebApiClient, eventService, tokenStore, analyticsService, userInfoRepository);
    }

    AccountNavigator provideAccountNavigator() {
        return new AccountNavigator();
    }

    AnalyticsService provideAnalyticsService(Context context, AnalyticsTracker analyticsTracker, AnalyticsEventSink analyticsEventSink, ConsentManager consentManager, androidx.core.app.NotificationManagerCompat listener) {

        return new AnalyticsService(context, analyticsTracker, analyticsEventSink, consentManager, listener);
    }

    /**
     * Bundles five Retrofit clients so provideNewsApi can take one parameter instead of five. The
     * token-refresh and auth clients are not part of the bundle.
     */
    ApiClients provideApiClients(FdWebApiClient fdWebApiClient, FdAppServiceApiClient fdAppServiceApiClient, FdAppServiceClient fdAppServiceClient, NewspaperServiceApiClient newspaperServiceApiClient, PersonalizationServiceApiClient personalizationServiceApiClient) {

        return new ApiClients(fdWebApiClient, fdAppServiceApiClient, fdAppServiceClient, newspaperServiceApiClient, personalizationServiceApiClient);
    }

    /**
     * The observer runs on the scope held by ScopeHolder, with the IO dispatcher from
     * kotlinx.coroutines. The given Context is narrowed to its application context, so the
     * observer holds that rather than whatever Context was passed.
     */
    DefaultObserver provideAppForegroundObserver(ScopeHolder scopeHolder, Context context, AnalyticsService analyticsService, UserPreferences settingsRepository, UserInfoRepository userInfoRepository, SessionApi sessionApi) {


        return new AppForegroundedObserverImpl(scopeHolder.getScope(), kotlinx.coroutines.Dispatchers.getIO(), context.getApplicationContext(), analyticsService, settingsRepository, sessionApi);
    }

    ScreenTracker provideScreenTracker(InterestTabStore tabSettingsCache) {
        return new AppSettingsScreenTracker(tabSettingsCache);
    }

    /**
     * Tab state is persisted through AppServices, and provideScreenTracker builds on the resulting
     * store, so this store must exist before the screen tracker.
     */
    InterestTabStore provideInterestTabStore(AppServices service) {
        return new PersistedInterestTabStore(service);
    }


    /**
     * Auth calls go to Urls.loginUrl rather than Urls.apiUrl, which five of the seven clients here
     * use, and they use a plain Gson converter.
     */
    AuthServiceApiClient provideAuthApi(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Urls.loginUrl)
                .client(okHttpClient)
                .build()
                .create(AuthServiceApiClient.class);
    }

    /**
     * Same configuration as provideAuthenticatedClient, but it returns a separate OkHttpClient.
     * newBuilder still makes both share the base client's connection pool and dispatcher.
     */
    OkHttpClient provideSyncClient(OkHttpClient okHttpClient, HeaderInterceptor headerInterceptor, AccessTokenAuthenticator tokenAuthenticator) {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();

        builder.authenticator(tokenAuthenticator);
        builder.addNetworkInterceptor(headerInterceptor);

        return builder.build();
    }

    /**
     * TokenStore is built on AppServices and takes the DateTime-aware Gson from provideGson.
     */
    TokenStore provideTokenStore(AppServices nfdservice, Gson gson) {
        return new TokenStore(nfdservice, gson);
    }

    AnalyticsTracker provideAnalyticsTracker() {
        return new AnalyticsTracker();
    }

    ConnectivityChecker provideConnectivityChecker(Context context) {
        return new ConnectivityChecker(context);
    }

    ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }

    /**
     * The StockQuoteManager is created here rather than injected. It and the renderer hold Lazy
     * handles, so NewsApi and TwitterInitializer are only built when first requested through
     * get().
     */
    TextRenderer provideRichTextRenderer(Lazy<NewsApi> newsApiProvider, Lazy<TwitterInitializer> decoderManager) {
        StockQuoteManager stockQuoteManager = new StockQuoteManager(newsApiProvider);
        return new TextRenderer(stockQuoteManager, decoderManager);
    }

    NewsApi provideNewsApi(ApiClients restApi, SimpleDiskCache simpleDiskCache, ContentResolver contentResolver, AppServices nfdPrefs, ConnectivityChecker connectivityChecker) {


        // Unpacks the five clients from ApiClients into DataServiceImpl in the order its
        // constructor takes them.
        return new DataServiceImpl(restApi.getFdWebApiClient(), restApi.getAppServiceApiClient(), restApi.getAppServiceClient(), restApi.getNewspaperServiceApiClient(), restApi.getPersonalizationServiceApiClient(), simpleDiskCache, contentResolver, nfdPrefs, connectivityChecker);
    }

    SharedPreferences provideDefaultPreferences(Context context) {
        // Returns the app-wide default preferences file, which is separate from the "user_info"
        // file opened by provideUserInfoPreferences, although both methods return
        // SharedPreferences.
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }


    FileDownloader provideFileDownloader(Context context, HeaderFactory headerFactory) {
        // FileDownloader receives the HeaderFactory itself rather than one of the OkHttpClients.
        return new FileDownloader(context, headerFactory);
    }

    EventService provideEventService(ContentResolver contentService) {
        return new EventService(contentService);
    }

    FavoriteRemover provideFavoriteRemover(Lazy<NewsApi> dataServiceProvider, ContentResolver contentService, AnalyticsService analyticsService) {
        return new FavoriteRemover(dataServiceProvider, contentService, analyticsService);
    }

    /**
     * This client and provideFdAppServiceClient register the same eight adapters and the same base
     * URL. They differ only in the interface that Retrofit implements.
     */
    FdAppServiceApiClient provideFdAppServiceApi(OkHttpClient okHttpClient) {
        GsonConverterFactory gsonConverter = GsonConverterFactory.create(
                new GsonBuilder()
                        .registerTypeAdapter(Image.class, new ImageDeserializer())
                        .registerTypeAdapter(Card.class, new CardDeserializer())
                        .registerTypeAdapter(AdSize.class, new AdSizeDeserializer())
                        .registerTypeAdapter(DateTime.class, new DateTimeDeserializer())
                        .registerTypeAdapter(Content[].class, new ContentArrayDeserializer())
                        .registerTypeAdapter(ArticleCategory.class, new ArticleCategoryDeserializer())
                        .registerTypeAdapter(RichText.class, new RichTextDeserializer())
                        .registerTypeAdapter(LocalDate.class, new LocalDateDeserializer())
                        .create()
        );


        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverter)
                .baseUrl(Urls.apiUrl)
                .client(okHttpClient)
                .build()
                .create(FdAppServiceApiClient.class);
    }

    FdAppServiceClient provideFdAppServiceClient(OkHttpClient okHttpClient) {

        GsonConverterFactory gsonConverter = GsonConverterFactory.create(
                new GsonBuilder()
                        .registerTypeAdapter(Image.class, new ImageDeserializer())
                        .registerTypeAdapter(Card.class, new CardDeserializer())
                        .registerTypeAdapter(AdSize.class, new AdSizeDeserializer())
                        .registerTypeAdapter(DateTime.class, new DateTimeDeserializer())
                        .registerTypeAdapter(Content[].class, new ContentArrayDeserializer())
                        .registerTypeAdapter(ArticleCategory.class, new ArticleCategoryDeserializer())
                        .registerTypeAdapter(RichText.class, new RichTextDeserializer())
                        .registerTypeAdapter(LocalDate.class, new LocalDateDeserializer())
                        .create()
        );


        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverter)
                .baseUrl(Urls.apiUrl)
                .client(okHttpClient)
                .build()
                .create(FdAppServiceClient.class);


    }


    FdWebApiClient provideFdWebApi(OkHttpClient okHttpClient) {

        // The web client points at Urls.siteUrl and uses a plain Gson converter.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Urls.siteUrl)
                .client(okHttpClient)
                .build()
                .create(FdWebApiClient.class);
    }

    FederatedAccessManager provideFederatedAccessManager(TokenStore tokenProvider, EventService eventService) {
        return new FederatedAccessManager(tokenProvider, eventService);
    }


    AnalyticsEventSink provideAnalyticsEventSink(Context context) {

        // FirebaseAnalytics.getInstance needs a Context, while Crashlytics is a process-wide
        // instance. Both go into one FirebaseEventSink, which is what AnalyticsService receives as
        // its event sink.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        return new FirebaseEventSink(firebaseAnalytics, firebaseCrashlytics);
    }


    ServiceProvider provideServiceProvider(AppServices nfdServices) {
        return new ServiceProvider(nfdServices);
    }


}
