package nl.fd.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.comscore.Analytics;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import nl.fd.StandIn;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** The screens visited hand their page views to the analytics sinks. */
@RunWith(RobolectricTestRunner.class)
public class PageViewTest {
    private ServiceController<?> mediaService;

    @Before
    public void standIn() throws Exception {
        StandIn.ensureStarted();
        mediaService = StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
    }

    @After
    public void releaseMediaSession() {
        mediaService.destroy();
    }

    @Test
    public void screensVisitedReachTheSinks() throws Exception {
        int before = Analytics.VIEWS.size();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> Analytics.VIEWS.size() > before);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_latest_news);
        idleUntil(() -> Analytics.VIEWS.size() > before + 1);

        // ComScore gets each screen's view, the front page as home (nmo_02); the GA4 page view goes to the event sink
        // before it, on the same call.
        List<String> names = new ArrayList<>();
        for (Map<String, String> view : Analytics.VIEWS.subList(before, Analytics.VIEWS.size())) names.add(view.get("name") + "/" + view.get("nmo_02"));
        assertEquals(List.of("voorpagina/1", "laatste-nieuws/0"), names);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
