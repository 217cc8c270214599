package nl.fd.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;

/** The newspaper tab lists the stand-in's editions; tapping one opens it on its pages. */
@RunWith(RobolectricTestRunner.class)
public class EditionTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void editionsListAndAnEditionOpensOnItsPages() throws Exception {
        NewspaperTab tab = new NewspaperTab();
        // one edition a day for the last 8 days, none on Sunday
        assertEquals(7, tab.overview().getAdapter().getItemCount());
        RecyclerView pages = tab.open(0);
        assertEquals(tab.edition(0).getDate(), tab.detail().getDate());
        assertEquals(4, pages.getAdapter().getItemCount());
        // the page shown was fetched and kept on disk
        assertTrue(new File(tab.app.getFilesDir(), "Newspaper_" + tab.edition(0).getDate()).list().length > 0);
    }
}
