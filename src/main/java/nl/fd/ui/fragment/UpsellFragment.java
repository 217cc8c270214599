/*
 * Shows a screen whose title and intro strings come from an UpsellType and sends analytics for the
 * article it covers. newInstance puts every value in the arguments, storing the model objects
 * directly as Parcelables on API 33 and later and wrapped with Parceler below that. restoreState
 * reads them back with the same split on every onCreateView. A GA4ArticleViewEvent and a
 * ShowWallEvent are tracked when the view is created for the initial article, and again each time
 * onVisibilityChanged reports the fragment visible.
 */
package nl.fd.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.analytics.events.GA4ArticleViewEvent;
import app.analytics.events.ShowWallEvent;

import app.ui.binding.UpsellBinding;

import nl.fd.app.FdApplication;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.analytics.ArticleAccess;
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.data.service.AnalyticsService;
import nl.fdmg.fd.R;

import org.parceler.Parcels;

import visibility.VisibilityAware;

public class UpsellFragment extends Fragment implements VisibilityAware
{
    AnalyticsService analyticsService;
    private WebLink webLink;
    private ComponentAnalytics componentAnalytics;
    private ArticleAccess articleAccess;
    private PageNotification pageNotification;
    private int position;
    private boolean initialArticle;

    private UpsellType upsellType;

    /**
     * Pairs a title and an intro string resource; the title also labels the ShowWallEvent.
     */
    public enum UpsellType {
        UPSELL(R.string.upsell_title, R.string.upsell_intro),
        ARCHIVE(R.string.archive_title, R.string.archive_intro);

        final int title;
        final int intro;

        UpsellType(int title, int intro) {
            this.title = title;
            this.intro = intro;
        }

        public int getTitle() {
            return title;
        }
    }

    public static UpsellFragment newInstance(UpsellType upsellType, WebLink webLink, ComponentAnalytics componentAnalytics, ArticleAccess articleAccess, PageNotification pageNotification, int position, boolean initialArticle) {
        UpsellFragment fragment = new UpsellFragment();
        Bundle args = new Bundle();

        args.putString("upsellType", upsellType.name());
        // restoreState reads these keys with the same API-level split, so both branches must
        // change together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.putParcelable("webLink", webLink);
            args.putParcelable("componentAnalytics", componentAnalytics);
            args.putParcelable("articleAccess", articleAccess);
            args.putParcelable("pageNotification", pageNotification);
        } else {
            args.putParcelable("webLink", Parcels.wrap(webLink));
            args.putParcelable("componentAnalytics", Parcels.wrap(componentAnalytics));
            args.putParcelable("articleAccess", Parcels.wrap(articleAccess));
            args.putParcelable("pageNotification", Parcels.wrap(pageNotification));
        }

        args.putInt("position", position);
        args.putBoolean("initialArticle", initialArticle);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Despite its parameter name it is called with getArguments(), so it reads the values
     * newInstance wrote; a null Bundle leaves every field unchanged.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            upsellType = UpsellType.valueOf(savedInstanceState.getString("upsellType"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                webLink = savedInstanceState.getParcelable("webLink", WebLink.class);
                componentAnalytics = savedInstanceState.getParcelable("componentAnalytics", ComponentAnalytics.class);
                articleAccess = savedInstanceState.getParcelable("articleAccess", ArticleAccess.class);
                pageNotification = savedInstanceState.getParcelable("pageNotification", PageNotification.class);
            } else {
                webLink = Parcels.unwrap(savedInstanceState.getParcelable("webLink"));
                componentAnalytics = Parcels.unwrap(savedInstanceState.getParcelable("componentAnalytics"));
                articleAccess = Parcels.unwrap(savedInstanceState.getParcelable("articleAccess"));
                pageNotification = Parcels.unwrap(savedInstanceState.getParcelable("pageNotification"));
            }
            position = savedInstanceState.getInt("position");
            initialArticle = savedInstanceState.getBoolean("initialArticle");
        }
    }

    /**
     * When attached to context, perform dependency injection
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FdApplication.get(context).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, whose restoreState call sets upsellType again from the
        // arguments when they exist, so the argument value is what the view uses.
        if (savedInstanceState != null) {
            this.upsellType = UpsellType.valueOf(savedInstanceState.getString("TYPE"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are refilled from the arguments on every view creation, so they are set before
        // the binding and the analytics calls below use them.
        restoreState(getArguments());

        // Inflate the layout and bind.
        UpsellBinding binding = UpsellBinding.inflate(inflater, container, false);

        binding.setUpsellType(upsellType);

        TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager or PHONE_TYPE_NONE, as on devices without telephony, makes
        // the binding's clickable flag false.
        boolean isPhone = manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
        binding.setClickable(isPhone);

        // Only the initial article tracks at view creation; other pages track only through
        // onVisibilityChanged.
        if (initialArticle) {
            final GA4ArticleViewEvent event = GA4ArticleViewEvent.Companion.fromWebLink(webLink, componentAnalytics, articleAccess, pageNotification);
            analyticsService.trackPageView(event);
            // getString turns the title resource id into text, so the wall event carries the
            // displayed title, not the id.
            analyticsService.trackPageView(new ShowWallEvent(webLink.getArticleId(), pageNotification, getString(upsellType.title)));
        }

        return binding.getRoot();
    }

    /**
     * Saves the upsell type.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the type is saved, under "TYPE", which onCreate reads; the other fields come back
        // from the arguments.
        outState.putString("TYPE", this.upsellType.name());
    }


    @Override
    public String toString() {
        return "UpsellFragment(analyticsService=" + this.analyticsService + ", webLink=" + this.webLink + ", componentAnalytics=" + this.componentAnalytics + ", articleAccess=" + this.articleAccess + ", pageNotification=" + this.pageNotification + ", position=" + this.position + ", isInitialArticle=" + this.initialArticle  + ", type=" + this.upsellType + ")";
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        // Uses webLink and upsellType, so it relies on onCreateView having restored them first;
        // becoming hidden sends nothing.
        if (visible) {
            final GA4ArticleViewEvent event = GA4ArticleViewEvent.Companion.fromWebLink(webLink, componentAnalytics, articleAccess, pageNotification);
            analyticsService.trackPageView(event);
            analyticsService.trackPageView(new ShowWallEvent(webLink.getArticleId(), pageNotification, getString(upsellType.title)));
        }
    }
}
