package nl.fd.lists;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nl.fd.StandIn;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.fragment.LatestNewsFragment;
import nl.fdmg.fd.R;

/** Latest news: the tab shows the newest page of the timeline and pages in older items at the end of the list. */
@RunWith(RobolectricTestRunner.class)
// A short screen, so that the stand-in's three-item page overflows it and the list scrolls.
@Config(qualifiers = "w360dp-h320dp")
public class LatestNewsTest {
    @Test
    public void latestNewsTabShowsTimelineAndPagesOlder() throws Exception {
        StandIn.ensureStarted();
        StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_latest_news);
        // The stand-in's pages hold three items: the newest three first.
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(LatestNewsFragment.class::isInstance).findFirst().get().getView();
        List<String> texts = waitFor(page, "Banken verhogen de spaarrente");
        assertTrue(String.valueOf(texts), texts.contains("Banken verhogen de spaarrente"));

        RecyclerView list = find(page, RecyclerView.class);
        // Scrolled to the end, the list asks for the page before its oldest item and shows it.
        texts.clear();
        for (int i = 0; i < 50 && !texts.contains("Chipmaker opent nieuwe fabriek"); i++) {
            list.scrollBy(0, 2000);
            texts = waitFor(list, "Chipmaker opent nieuwe fabriek", 1);
        }
        assertTrue(String.valueOf(texts), texts.contains("Chipmaker opent nieuwe fabriek"));
    }

    static List<String> waitFor(View root, String text) throws InterruptedException {
        return waitFor(root, text, 50);
    }

    static List<String> waitFor(View root, String text, int tries) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tries && !texts.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            texts.clear();
            collect(root, texts);
        }
        return texts;
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
