package nl.fd.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.comscore.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.analytics.events.GA4PageViewEvent;
import ga4.GA4EventMapper;
import nl.fd.data.entity.analytics.ga4.properties.page.PageType;
import nl.fd.data.service.ComScoreTracker;
import tracking.PageCategory;
import tracking.PageName;

/** A page view reaches the GA4 event sink and ComScore with its parameters. */
@RunWith(RobolectricTestRunner.class)
public class PageViewTest {

    @Test
    public void pageViewCarriesItsParameters() {
        GA4PageViewEvent event = new GA4PageViewEvent("Krant", PageCategory.Newspaper.INSTANCE, PageType.NEWSPAPER, PageName.Newspaper.INSTANCE);
        Bundle params = GA4EventMapper.toBundle(event);
        assertEquals("page_view", event.getName().getValue());
        assertEquals("Krant", params.getString("page_title"));
        assertEquals("krant", params.getString("page_category"));
        assertEquals("krant", params.getString("page_type"));
        assertEquals("krant", params.getString("page_subtype"));
        assertEquals("Krant", params.getString("event_label"));

        ComScoreTracker comScore = new ComScoreTracker(ApplicationProvider.getApplicationContext());
        comScore.setFlags(true, true);
        comScore.trackEvent("voorpagina", false, true, ComScoreTracker.MediaBrand.FD, ComScoreTracker.Genre.FINANCE_ECONOMY, ComScoreTracker.EventType.HOME);
        Map<String, String> view = Analytics.VIEWS.get(Analytics.VIEWS.size() - 1);
        assertEquals("voorpagina", view.get("name"));
        assertEquals("1", view.get("nmo_02"));
        assertEquals("1", view.get("nmo_05"));
        assertEquals("1", view.get("nmo_10"));
        assertEquals("total", view.get("ns_site"));
    }
}
