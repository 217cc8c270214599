/*
 * Switches the home screen to the sections tab, taps the tech section button and checks that the
 * started intent names ArticleOverviewActivity. That intent is then built into the section page,
 * which has to show a tech article and the Tech heading but not an article from another section.
 */
package nl.fd.lists;

import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.ui.activity.ArticleOverviewActivity;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** Sections: the tab's section button opens the section's list page, which shows that section's articles only. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void sectionButtonOpensTheSectionPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_sections);
        // Idling lets the tab's fragment lay out, so the section button exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.section_button_tech).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(String.valueOf(started), ArticleOverviewActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent; the page is built from it so the section's
        // extras are kept.
        ArticleOverviewActivity page = Robolectric.buildActivity(ArticleOverviewActivity.class, started).setup().get();
        List<String> texts = waitFor(page, "Chipmaker opent nieuwe fabriek");
        assertTrue(String.valueOf(texts), texts.contains("Chipmaker opent nieuwe fabriek"));
        assertTrue(String.valueOf(texts), texts.contains("Tech"));
        // A known article from elsewhere being absent shows that the page filters by section
        // instead of listing everything.
        assertTrue(String.valueOf(texts), !texts.contains("Banken verhogen de spaarrente"));
    }
}
