/*
 * Shows a login or subscribe wall in place of an article the reader cannot open. The arguments
 * carry the WebLink and a PageNotification, read in onCreate. On every resume, a logged-in user
 * triggers a "loggedIn" fragment result with the article URL for the parent to act on. When the
 * link has metadata, the same resume records an article view and a wall view. Tapping the title
 * stores the article URL and starts login, while the close button opens the subscribe page.
 */
package nl.fd.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.SessionApi;

import app.ui.binding.RegisterOrLoginBinding;

import app.analytics.events.GA4ArticleViewEvent;
import app.analytics.events.ShowWallEvent;

import dagger.Lazy;

import nl.fd.app.FdApplication;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.analytics.ArticleAccess;
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.data.service.AnalyticsService;
import nl.fd.data.service.AppServices;
import nl.fd.ui.PageNavigator;
import nl.fd.ui.PageUrlParser;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.activity.LoginActivity;
import nl.fdmg.fd.R;

/**
 * Only subscribe/login-wall options get displayed.
 */
public class WebLinkFragment extends Fragment {
    /**
     * The three package-visible fields are set through WebLinkFragmentInjector during the inject
     * call in onAttach.
     */
    AnalyticsService eventTracker;
    AppServices linkService;
    Lazy<SessionApi> loginStateProvider;

    private WebLink webLink;
    private PageNotification pageNotification;

    /**
     * Returns analytics only while the fragment is visible. The horizontal scroll activity is
     * asked for the analytics of this article id, ArticleActivity supplies its own, and any other
     * host or an invisible fragment gives null.
     */
    private ComponentAnalytics getComponentAnalytics() {
        if (isVisible()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ArticleHorizontalScrollActivity) {
                return ((ArticleHorizontalScrollActivity) activity).getComponentAnalyticsFor(webLink.getArticleId());
            }
        }
        if (isVisible()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ArticleActivity) {
                return ((ArticleActivity) activity).getAnalytics();
            }
        }
        return null;
    }

    private void onLoginClick(View view) {
        // Tell next activity where to navigate, it is the article activity
        String articleUrl = webLink.getUrl();
        // The URL must be stored before the login activity starts, since it is read after login.
        linkService.articleAfterLogin.set(articleUrl);

        // Start login activity
        LoginActivity.Companion.start(requireContext());
    }

    public static WebLinkFragment newInstance(WebLink webLink, PageNotification pageNotification) {
        WebLinkFragment fragment = new WebLinkFragment();
        Bundle args = new Bundle();
        args.putParcelable("LINK", webLink);
        args.putParcelable("PAGE_NOTIFICATION", pageNotification);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FdApplication.get(context)
                .getAppComponent()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // API 33 and later use the typed getParcelable overload; older versions use the
            // untyped one.
            if (Build.VERSION.SDK_INT >= 33) {
                webLink = getArguments().getParcelable("LINK", WebLink.class);
                pageNotification = getArguments().getParcelable("PAGE_NOTIFICATION", PageNotification.class);
            }
            else {
                webLink = getArguments().getParcelable("LINK");
                pageNotification = getArguments().getParcelable("PAGE_NOTIFICATION");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final RegisterOrLoginBinding binding = RegisterOrLoginBinding.inflate(inflater);

        // The title starts the login flow and the close button opens the subscribe page.
        binding.title.setOnClickListener(this::onLoginClick);
        binding.closeButton.setOnClickListener(this::onSubscribeClick);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from a successful login posts the result with the
        // article URL under "afterLoginArticleUrl" to the parent fragment manager.
        if (loginStateProvider.get().isUserLoggedIn()) {
            Bundle result = new Bundle();
            result.putString("afterLoginArticleUrl", webLink.getUrl());
            getParentFragmentManager().setFragmentResult("loggedIn", result);
        }
        // Page views are tracked only for links with metadata, with access fixed to not
        // authenticated, followed by a wall event titled with the login string.
        if (webLink.getMetadata() != null) {
            eventTracker.trackPageView(GA4ArticleViewEvent.Companion.fromWebLink(
                    webLink,
                    getComponentAnalytics(),
                    new ArticleAccess("NOT_AUTHENTICATED", "User is null"),
                    pageNotification
            ));
            eventTracker.trackPageView(new ShowWallEvent(webLink.getArticleId(), pageNotification, getString(R.string.login_title)));
        }
    }

    /**
     * Opens the subscribe page through the page navigator, passing the fixed label
     * "inloggen-screen" with the page info.
     */
    public void onSubscribeClick(View v) {
        PageNavigator.openParsedUrl(getContext(), new PageUrlParser.PageInfo(
                PageUrlParser.PageType.SUBSCRIBE,
                "inloggen-screen"
        ));
    }
}
