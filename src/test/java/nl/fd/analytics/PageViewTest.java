package nl.fd.analytics;

import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;

import com.comscore.Analytics;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** The screens visited hand their page views to the analytics sinks. */
@RunWith(RobolectricTestRunner.class)
public class PageViewTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void screensVisitedReachTheSinks() throws Exception {
        int before = Analytics.VIEWS.size();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("front page view", () -> Analytics.VIEWS.size() > before);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_latest_news);
        waitFor("latest news view", () -> Analytics.VIEWS.size() > before + 1);

        // ComScore gets each screen's view, the front page as home (nmo_02); the GA4 page view goes to the event sink
        // before it, on the same call.
        List<String> names = new ArrayList<>();
        for (Map<String, String> view : Analytics.VIEWS.subList(before, Analytics.VIEWS.size())) names.add(view.get("name") + "/" + view.get("nmo_02"));
        assertEquals(List.of("voorpagina/1", "laatste-nieuws/0"), names);
    }
}
