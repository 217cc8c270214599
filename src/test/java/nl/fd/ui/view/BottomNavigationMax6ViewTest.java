/*
 * Checks under Robolectric that BottomNavigationMax6View's menu takes six items and refuses a
 * seventh with IllegalArgumentException.
 */
package nl.fd.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Menu;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fdmg.fd.R;

/** The home shell's tab bar holds six tabs, one more than material's bottom navigation allows. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigationMax6ViewTest {
    /**
     * Material views read theme attributes when they are built, so the bare application context is
     * wrapped in the app theme first.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);

    /**
     * Gives item i the id i + 1 and the order i, so six tabs get ids 1 to 6 in the order they were
     * added.
     */
    private static void addTabs(Menu menu, int count) {
        for (int i = 0; i < count; i++) {
            menu.add(Menu.NONE, i + 1, i, "tab " + i);
        }
    }

    @Test
    public void holdsSixTabs() {
        BottomNavigationMax6View view = new BottomNavigationMax6View(context, Robolectric.buildAttributeSet().build());
        addTabs(view.getMenu(), 6);
        assertEquals(6, view.getMenu().size());
        // The seventh add goes to the same menu that already holds six items, so the exception
        // marks the view's limit.
        assertThrows(IllegalArgumentException.class, () -> view.getMenu().add("seventh"));
    }
}
