/*
 * Drives the newspaper screen of a freshly built home activity for a logged-in user. The
 * constructor logs in, builds HomeActivity, selects the newspaper navigation item and waits until
 * the overview lists at least one edition. Later lookups go through the home activity's fragment
 * manager by tag on every call. From the overview, row scrolls to an edition, and open taps it and
 * waits for the detail fragment's page list. The static helpers read PDF pages from that list and
 * send synthetic taps, and offline and online switch the network for tests that read from disk.
 */
package nl.fd.newspaper;

import static nl.fd.RunningApp.idle;
import static nl.fd.RunningApp.logIn;
import static nl.fd.RunningApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import org.robolectric.Robolectric;

import com.github.barteksc.pdfviewer.PDFView;
import nl.fd.RunningApp;
import nl.fd.newspaperreader.model.NewspaperOverview;
import nl.fd.newspaperreader.ui.NewspaperDetailFragment;
import nl.fd.newspaperreader.ui.NewspapersFragment;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** The newspaper tab of the running app against the API stand-in, opened by a signed-in user (a subscriber with the DIGIKRANT role unless named). */
final class NewspaperTab {
    final Application app = ApplicationProvider.getApplicationContext();
    final HomeActivity home;

    NewspaperTab() throws Exception {
        this("lezer@example.com", "lezer123");
    }

    NewspaperTab(String email, String password) throws Exception {
        // Logging in comes before the home activity is built, so the newspaper screen opens
        // already signed in.
        logIn(email, password);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_newspaper).performClick();
        // Every null check is needed because the fragment, its view and the adapter each appear at
        // different moments while the tab loads.
        waitFor("editions listed", () -> overview() != null && overview().getAdapter() != null && overview().getAdapter().getItemCount() > 0);
    }

    Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    RecyclerView overview() {
        Fragment f = fragment(NewspapersFragment.OVERVIEW_FRAGMENT_TAG);
        // This returns null while the fragment is absent or has no view yet, which lets callers
        // poll it inside waitFor.
        return f == null || f.getView() == null ? null : f.requireView().findViewById(R.id.newspapers_overview_recycler_view);
    }

    @SuppressWarnings("unchecked")
    NewspaperOverview edition(int position) {
        return ((ListAdapter<NewspaperOverview, ?>) overview().getAdapter()).getCurrentList().get(position);
    }

    /**
     * Returns the first position whose edition has a non-empty supplement list, and fails the test
     * when no row has one.
     */
    int editionWithSupplements() {
        for (int i = 0; i < overview().getAdapter().getItemCount(); i++) {
            if (edition(i).getSupplements() != null && !edition(i).getSupplements().isEmpty()) return i;
        }
        throw new AssertionError("no edition with supplements");
    }

    RecyclerView.ViewHolder row(int position) throws Exception {
        // scrolled again until laid out: a reload of the list (on any analytics event) drops its holders for a frame
        waitFor("row laid out", () -> {
            overview().scrollToPosition(position);
            // Each attempt gives the main looper 100 ms, so the scroll is laid out before the
            // holder is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return overview().findViewHolderForAdapterPosition(position) != null;
        });
        return overview().findViewHolderForAdapterPosition(position);
    }

    NewspaperDetailFragment detail() {
        return (NewspaperDetailFragment) fragment(NewspapersFragment.DETAIL_FRAGMENT_TAG);
    }

    /** Taps an edition's row and waits for its pages, the first one shown. */
    RecyclerView open(int position) throws Exception {
        row(position).itemView.performClick();
        waitFor("edition opened", () -> detail() != null && detail().isVisible());
        RecyclerView pages = detail().requireView().findViewById(R.id.newspaper_details_recyclerview);
        // The holder for position 0 may not exist yet, and a PDFView can exist before it is
        // visible, so both are checked.
        waitFor("first page shown", () -> firstPage(pages) != null && firstPage(pages).getVisibility() == View.VISIBLE);
        return pages;
    }

    /** Takes the device off the network: no connected network, and the stand-in answers nothing until online(). */
    void offline() {
        RunningApp.disconnect();
        // These are two separate switches: the device connection and the system property. online
        // clears only the property.
        System.setProperty("apistub.offline", "true");
    }

    static void online() {
        System.clearProperty("apistub.offline");
    }

    static PDFView firstPage(RecyclerView pages) {
        return page(pages, 0);
    }

    static PDFView page(RecyclerView pages, int position) {
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
        // This returns null when the holder at that position is not laid out, for example when it
        // is scrolled off screen.
        return holder == null ? null : holder.itemView.findViewById(R.id.pdf_image);
    }

    static void tap(View view, float x, float y) throws InterruptedException {
        // A down and an up at the same point, 50 ms apart, form a tap, and idle then lets the
        // resulting work run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
