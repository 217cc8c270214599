package nl.fd.lists;

import static nl.fd.RunningApp.find;
import static nl.fd.RunningApp.idle;
import static nl.fd.RunningApp.texts;
import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nl.fd.RunningApp;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.fragment.LatestNewsFragment;
import nl.fdmg.fd.R;

/** Latest news: the tab shows the newest page of the timeline and pages in older items at the end of the list. */
@RunWith(RobolectricTestRunner.class)
// A short screen, so that the stand-in's three-item page overflows it and the list scrolls.
@Config(qualifiers = "w360dp-h320dp")
public class LatestNewsTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void latestNewsTabShowsTimelineAndPagesOlder() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_latest_news);
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(LatestNewsFragment.class::isInstance).findFirst().get().getView();
        // The stand-in's pages hold three items: the newest three first.
        List<String> texts = waitFor(page, "Banken verhogen de spaarrente");
        assertTrue(String.valueOf(texts), texts.contains("Banken verhogen de spaarrente"));

        // Scrolled to the end, the list asks for the page before its oldest item and shows it.
        RecyclerView list = (RecyclerView) find(page, RecyclerView.class::isInstance);
        texts.clear();
        for (int i = 0; i < 50 && !texts.contains("Chipmaker opent nieuwe fabriek"); i++) {
            list.scrollBy(0, 2000);
            idle();
            texts = texts(list);
        }
        assertTrue(String.valueOf(texts), texts.contains("Chipmaker opent nieuwe fabriek"));
    }
}
