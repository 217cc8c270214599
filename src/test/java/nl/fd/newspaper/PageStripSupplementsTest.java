/*
 * Opens an edition that has a supplement through NewspaperTab, then drives the options menu twice.
 * First it opens the page strip, whose thumbnails cover the paper and its supplement and move the
 * page list to the tapped page. Then it opens the supplements screen, which lists the paper and
 * its supplement. Each menu click is followed by RunningApp.idle so the main looper runs the
 * resulting view and fragment work before the views are read.
 */
package nl.fd.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.newspaperreader.ui.NewspaperSupplementsFragment;
import nl.fd.newspaperreader.ui.NewspapersFragment;
import nl.fdmg.fd.R;

/** On an open edition the page strip and the supplements open from the options menu. */
@RunWith(RobolectricTestRunner.class)
public class PageStripSupplementsTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void pageStripAndSupplementsOpenFromTheMenu() throws Exception {
        NewspaperTab tab = new NewspaperTab();
        // The returned page list is kept to check later that a thumbnail tap scrolls it.
        RecyclerView pages = tab.open(tab.editionWithSupplements());

        shadowOf(tab.home).clickMenuItem(R.id.newspaper_page_strip);
        RunningApp.idle();
        // The strip is looked up in the detail fragment's view, so it can only be read after idle
        // has let the menu action run.
        View strip = tab.detail().requireView().findViewById(R.id.newspaper_page_strip);
        assertEquals(View.VISIBLE, strip.getVisibility());
        RecyclerView thumbnails = strip.findViewById(R.id.newspaper_page_strip_recycler);
        assertEquals(6, thumbnails.getAdapter().getItemCount()); // the paper's 4 pages and the supplement's 2
        // a thumbnail takes the reader to its page
        RunningApp.waitFor("thumbnail laid out", () -> thumbnails.findViewHolderForAdapterPosition(4) != null);
        ImageView image = thumbnails.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.pageThumbnailImage);
        RunningApp.waitFor("thumbnail shown at the strip's size", () -> image.getDrawable() != null && image.getDrawable().getIntrinsicHeight() > image.getHeight() / 2);
        thumbnails.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Thumbnail position 4 must match page position 4 in the page list's linear layout.
        RunningApp.waitFor("on the thumbnail's page", () -> ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition() == 4);

        shadowOf(tab.home).clickMenuItem(R.id.newspaper_supplements);
        RunningApp.idle();
        Fragment supplements = tab.fragment(NewspapersFragment.SUPPLEMENT_FRAGMENT_TAG);
        assertTrue(supplements instanceof NewspaperSupplementsFragment && supplements.isVisible());
        RecyclerView list = supplements.requireView().findViewById(R.id.newspaper_supplements_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount()); // the paper and its supplement
    }
}
