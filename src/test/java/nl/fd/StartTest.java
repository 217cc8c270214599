package nl.fd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.newspaperreader.ui.NewspapersFragment;
import nl.fd.personalization.ui.PersonalizationFragment;
import nl.fd.ui.activity.AccountActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.SearchActivity;
import nl.fd.ui.fragment.HomeSectionsFragment;
import nl.fd.ui.fragment.LatestNewsFragment;
import nl.fd.ui.fragment.SectionsFragment;
import nl.fdmg.fd.R;

/** The start: the launcher's activity hands on to HomeActivity, whose front page shows the stand-in's teasers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void launcherOpensTheFrontPage() throws Exception {
        // launch creates the providers in descending init order, then builds each activity the
        // previous one started and returns the last, so the next check proves that the launcher's
        // activity handed on to HomeActivity.
        Activity activity = RunningApp.launch();
        assertTrue(activity instanceof HomeActivity);
        // Returns the shown texts after at least one idle round, stopping once the headline
        // appears or after 300 rounds (about 30 s); if it never appears, the assert prints the
        // whole list.
        List<String> texts = RunningApp.waitFor(activity, "Energieprijzen dalen voor het eerst in een jaar");
        assertTrue(String.valueOf(texts), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));
    }

    @Test
    public void eachTabAndMenuItemOpensItsScreen() throws Exception {
        FragmentActivity home = (FragmentActivity) RunningApp.launch();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        // ids and screens are parallel: tab i must show fragment i. Home comes last, so the loop
        // ends back on the front page.
        int[] ids = {R.id.navigation_latest_news, R.id.navigation_newspaper, R.id.navigation_personalization, R.id.navigation_sections, R.id.navigation_home};
        Class<?>[] screens = {LatestNewsFragment.class, NewspapersFragment.class, PersonalizationFragment.class, SectionsFragment.class, HomeSectionsFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            // One round is 100 ms on the main looper's clock plus 100 ms of real time, letting the
            // tab's fragment transaction run.
            RunningApp.idle();
            Fragment shown = null;
            // Tabs can stay attached but hidden, so the shown one is the unhidden fragment in the
            // container. If none matches, shown stays null and the next line throws.
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) if (!tab.isHidden() && tab.getId() == R.id.fragment_container) shown = tab;
            assertEquals(screens[i], shown.getClass());
            assertNotNull(shown.getView());
        }
        // The started activity is only read from the shadow's queue, not built, so only its intent
        // is checked.
        assertTrue(shadowOf(home).clickMenuItem(R.id.search));
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes the intent off the queue, so this call sees the account
        // intent, not the search one.
        assertTrue(shadowOf(home).clickMenuItem(R.id.account));
        assertEquals(AccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
