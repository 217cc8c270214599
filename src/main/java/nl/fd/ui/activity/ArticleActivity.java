/*
 * Shows one article or web page per activity. The link comes from the intent, picks a page theme
 * and decides which fragment fills article_layout: registration, web page or native article.
 * onCreate injects dependencies, binds the layout and wires the nav bar and mini player view
 * models. It then subscribes to recreate and consent events before adding content. The activity
 * also feeds link metadata to the nav bar view model and keeps an id-to-title cache for its
 * fragments. Consent UI is shown on each resume and disposed on each pause.
 */
package nl.fd.ui.activity;

import viewmodel.ArticleNavBarStateViewModel;
import viewmodel.ArticleNavBarViewModelFactory;
import viewmodel.ArticleNavBarUiState;
import viewmodel.TitleCache;
import viewmodel.WebLinkMetadataListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import app.auth.UserPreferences;
import app.ui.binding.ArticleFragmentBinding;
import app.common.NavBarActionsKt;
import support.LanguageHelper;
import app.support.DrawableUtils;

import events.EventListener;
import events.ConsentEvent;
import events.RecreateEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import nl.fd.app.ConsentManager;
import nl.fd.app.FdApplication;
import nl.fd.app.util.ActivityExtensionsKt;
import nl.fd.app.util.OneOffEventObserverKt;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.WebLinkMetadata;
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.data.service.ArticleRepository;
import nl.fd.ui.fragment.NativeArticleFragment;
import nl.fd.ui.fragment.PlayerVisibilityViewModel;
import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory;
import nl.fd.ui.fragment.WebLinkFragment;
import nl.fd.ui.fragment.WebPageFragment;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fd.ui.pagetheme.PageThemeFactory;
import nl.fd.ui.richtext.TextRenderer;
import nl.fd.ui.view.ArticleNavBarButton;
import nl.fdmg.fd.R;

import org.parceler.Parcels;
import logging.LoggerFactory;
import logging.Logger;

public class ArticleActivity extends BaseActivity implements WebLinkMetadataListener, TitleCache {
    private static final Logger LOG = LoggerFactory.getLogger(ArticleActivity.class);

    private ComponentAnalytics analytics;
    private PageTheme pageTheme;
    private ContentObserver contentObserver;
    private ArticleFragmentBinding binding;
    /**
     * Filled by setTitle and read by getTitle; an id that was never set yields null.
     */
    private final Map<Long, String> titlesById = new HashMap<>();
    /**
     * Set when a RecreateEvent arrives while the activity is not resumed; onResume consumes it.
     */
    private boolean recreatePending = false;
    private ArticleNavBarStateViewModel navViewModel;

    @Inject
    LanguageHelper lifecycleHook;

    @Inject
    TextRenderer richTextRenderer;

    @Inject
    PageThemeFactory pageThemeProvider;

    @Inject
    ArticleRepository entitlementService;

    @Inject
    ConsentManager consentManager;

    @Inject
    UserPreferences featureFlags;

    @Inject
    PlayerVisibilityViewModelFactory articleViewModelFactory;

    @Inject
    ArticleNavBarViewModelFactory pageViewModelFactory;

    private void applyTheme(PageTheme theme) {
        DrawableUtils.applyNavigationBackground(getWindow(), binding.getRoot(), theme.getNavigationBackground());
        binding.navBar.setNavigationTheme(theme);
    }

    /**
     * The link is wrapped with Parceler under the WebLink class name, and analytics is stored
     * under its own class name. resolveLink and initContent read back the same keys.
     */
    public static Intent createIntent(Context context, WebLink webLink, ComponentAnalytics analytics) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra(WebLink.class.getName(), Parcels.wrap(webLink));
        intent.putExtra(ComponentAnalytics.class.getName(), analytics);
        return intent;
    }

    private WebLink resolveLink() {
        // When the intent carries no wrapped link, the link is built from the intent's data URI
        // instead. It is read fresh on each call, including every nav button click.
        WebLink link = Parcels.unwrap(getIntent().getParcelableExtra(WebLink.class.getName()));
        if (link == null) {
            link = WebLink.fromUrl(getIntent().getData().toString());
        }
        return link;
    }

    private Fragment createContentFragment(WebLink link) {
        Fragment fragment;
        // The registration check runs first, so a locked or registration-only article shows
        // WebLinkFragment even when it has an article id.
        if (shouldShowRegister(link)) {
            fragment = WebLinkFragment.newInstance(link, PageNotification.Register);
        } else if (link.getArticleId() == 0) {
            fragment = WebPageFragment.newInstance(consentManager.appendConsentParams(link.getUrl()), "article", 0);
        } else {
            // Only the native branch attaches lifecycleHook here, while onResume attaches it in
            // every case. The theme callback lets the fragment change the theme later and ignores
            // null.
            lifecycleHook.attach(this);
            fragment = NativeArticleFragment.createInstance(link, this::applyThemeIfPresent, 0, true);
        }
        return fragment;
    }

    /**
     * True only for a nonzero article id that is neither free nor a gift and has no token in
     * entitlementService. For example, id 123, not free, not a gift and no token gives true.
     */
    private boolean isLocked(WebLink link) {
        return link.getArticleId() != 0 &&
                !link.isFree() &&
                !link.isGift() &&
                !entitlementService.hasToken(link.getArticleId());
    }

    private boolean shouldShowRegister(WebLink link) {
        // All three must hold: featureFlags.isSubscribed() is true, no user is logged in, and the
        // link needs registration or is locked.
        return featureFlags.isSubscribed() &&
                !sessionProvider.get().isUserLoggedIn() &&
                (link.requiresRegistration() || isLocked(link));
    }

    private void applyThemeIfPresent(PageTheme theme) {
        if (theme != null) {
            applyTheme(theme);
        }
    }

    /**
     * Returns kotlin.Unit so the method reference fits the Kotlin function type that
     * setOnButtonClicked expects.
     */
    private kotlin.Unit handleNavButton(ArticleNavBarButton button) {
        NavBarActionsKt.handleArticleNavBarClick(
                this,
                button,
                navViewModel,
                pageTheme,
                resolveLink()
        );
        return kotlin.Unit.INSTANCE;
    }

    private void applyNavState(ArticleNavBarUiState state) {
        binding.navBar.bindState(state);
    }

    /**
     * Event types other than GiftingDetailsReceived and GiftingFailed are ignored.
     */
    private kotlin.Unit handleOneOffEvent(GiftingState event) {
        if (event instanceof GiftingState.GiftingDetailsReceived) {
            NavBarActionsKt.handleGiftingDetails(this, (GiftingState.GiftingDetailsReceived) event);
        } else if (event instanceof GiftingState.GiftingFailed) {
            NavBarActionsKt.handleGiftingFailed(this, (GiftingState.GiftingFailed) event);
        }
        return kotlin.Unit.INSTANCE;
    }

    private void initContent() {
        analytics = getIntent().getParcelableExtra(ComponentAnalytics.class.getName());

        WebLink link = resolveLink();
        pageTheme = pageThemeProvider.getThemeForLink(link);
        // The theme is applied before the early return, so a recreated activity with a restored
        // fragment still gets its colours.
        applyTheme(pageTheme);

        // A fragment already in article_layout, as the fragment manager restores after recreation,
        // is kept rather than added twice.
        if (getSupportFragmentManager().findFragmentById(R.id.article_layout) != null) {
            return;
        }

        Fragment fragment = createContentFragment(link);

        // The tag joins the fragment's simple class name and the article id, for example
        // NativeArticleFragment-123 or WebPageFragment-0.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.article_layout, fragment,
                        fragment.getClass().getSimpleName() + "-" + link.getArticleId())
                .commit();
    }

    private void initFetchViewModel(){
        // Scoped to this activity through ViewModelProvider, so the same instance drives the mini
        // player and the overlay padding across recreation.
        PlayerVisibilityViewModel viewModel = new ViewModelProvider(this,articleViewModelFactory).get(PlayerVisibilityViewModel.class);

        ActivityExtensionsKt.observeMiniPlayer(this, viewModel, binding.fragmentContainer);
        ActivityExtensionsKt.observeMiniPlayerContentPadding(this, viewModel, binding.overlayLayout);
    }

    private void initNavViewModel() {
        navViewModel = new ViewModelProvider(this, pageViewModelFactory).get(ArticleNavBarStateViewModel.class);

        navViewModel.getUiState().observe(this, this::applyNavState);

        OneOffEventObserverKt.observeOneOffEvent(navViewModel.getEvents(), this, this::handleOneOffEvent);
    }

    public static void start(Context context, WebLink webLink) {
        startArticle(context, webLink, null);
    }

    public static void startArticle(Context context, WebLink webLink, ComponentAnalytics analytics) {
        // A null context does nothing. From an Activity the screen starts with request code 1 so
        // the caller can get a result, and other contexts use a plain start.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(createIntent(context, webLink, analytics), 1);
        } else {
            context.startActivity(createIntent(context, webLink, analytics));
        }
    }

    public ComponentAnalytics getAnalytics() {
        return analytics;
    }

    @Override
    public void onLinkMetadataLoaded(WebLinkMetadata metadata) {
        navViewModel.setMetadata(metadata);
    }

    @Override
    public void setTitle(long id, String title) {
        titlesById.put(id, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.debug("ArticleActivity.onCreate({})", savedInstanceState);

        // Injection must come before any injected field is used below.
        FdApplication.get(this)
                .getAppComponent()
                .inject(this);

        getLifecycle().addObserver(richTextRenderer);

        consentManager.initConsentLib(this);

        // binding is set before initNavViewModel because the observed nav state is applied to
        // binding.navBar.
        binding = DataBindingUtil.setContentView(this, R.layout.ac_article);
        initNavViewModel();
        initFetchViewModel();

        binding.navBar.setOnButtonClicked(this::handleNavButton);

        // Both listeners are registered in one call, and the returned observer is kept so
        // onDestroy can unregister them.
        contentObserver = sessionEventBus.register(new EventListener<RecreateEvent>(RecreateEvent.INSTANCE) {
            @Override
            public void onEvent(RecreateEvent e) {
                // Recreate right away when visible, otherwise restart on the next resume
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    recreate();
                } else {
                    recreatePending = true;
                }
            }
        }, new EventListener<ConsentEvent>(ConsentEvent.TYPE) {
            @Override
            public void onEvent(ConsentEvent e) {
                consentManager.showPrivacyManagerUI(ArticleActivity.this);
            }
        });

        // Content comes last because it needs the binding, the injected theme factory and the nav
        // view model already set up.
        initContent();
    }

    @Override
    protected void onDestroy() {
        sessionEventBus.unregister(contentObserver);
        consentManager.disposeConsentLib(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        consentManager.disposeConsentUI(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recreatePending) {
            // A pending recreate finishes this instance and starts a new one from the same intent,
            // so the link and analytics extras carry over.
            finish();
            startActivity(this.getIntent());
            recreatePending = false;
        }
        lifecycleHook.attach(this);
        consentManager.showConsentUI(this);
    }

    @Override
    public String getTitle(long id) {
        return titlesById.get(id);
    }
}
