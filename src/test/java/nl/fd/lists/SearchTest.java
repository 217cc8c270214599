/*
 * Opens search the way the home menu does. The @Before step clicks the menu item, checks that the
 * started intent names SearchActivity, and keeps an ActivityController for it so the test can
 * recreate the screen. searchFor types a query and fires the keyboard's search action. The test
 * waits for a result title, recreates the screen and checks the results again, then searches for a
 * word that matches nothing.
 */
package nl.fd.lists;

import static nl.fd.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;


import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import nl.fd.RunningApp;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.activity.SearchActivity;
import nl.fdmg.fd.R;

/** Search from the home menu: the results for the query, kept when the screen is recreated, and an empty result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();
    /**
     * Kept as a controller because recreate() replaces the activity, so search.get() has to be
     * called again after it.
     */
    private ActivityController<SearchActivity> search;

    @Before
    public void openSearch() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.search);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, started).setup();
    }

    private void searchFor(String query) {
        EditText field = search.get().findViewById(R.id.search_term);
        field.setText(query);
        // Firing IME_ACTION_SEARCH on the field is how the query is submitted, as the keyboard's
        // search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void resultsForTheQueryStayAfterRecreateAndNoMatchCountsNone() throws Exception {
        searchFor("rente");
        List<String> texts = waitFor(search.get(), "ECB houdt de rente gelijk");
        assertTrue(String.valueOf(texts), texts.contains("ECB houdt de rente gelijk"));
        assertFalse(String.valueOf(texts), texts.contains("Chipmaker opent nieuwe fabriek"));

        // After recreate, the same title is awaited in the new activity without a new search, so
        // the results have to survive the recreation.
        search.recreate();
        texts = waitFor(search.get(), "ECB houdt de rente gelijk");
        assertTrue(String.valueOf(texts), texts.contains("ECB houdt de rente gelijk"));

        // A query nothing matches: a count of none.
        searchFor("zeppelin");
        // The count text is the number joined straight to the search_results string, so an empty
        // result reads "0" followed by that label, with nothing between.
        texts = waitFor(search.get(), "0" + search.get().getString(R.string.search_results));
        assertTrue(String.valueOf(texts), texts.contains("0" + search.get().getString(R.string.search_results)));
        assertFalse(String.valueOf(texts), texts.contains("ECB houdt de rente gelijk"));
    }
}
