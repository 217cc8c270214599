package nl.fd.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.auth.AuthResult;
import com.github.barteksc.pdfviewer.PDFView;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import nl.fd.StandIn;
import nl.fd.app.FdApplication;
import nl.fd.newspaperreader.model.NewspaperOverview;
import nl.fd.newspaperreader.ui.NewspaperDetailFragment;
import nl.fd.newspaperreader.ui.NewspapersFragment;
import nl.fd.ui.activity.HomeActivity;
import nl.fd.ui.fragment.LoginPasswordFragment;
import nl.fdmg.fd.R;

/** The newspaper tab of the running app against the API stand-in, opened by a signed-in user (a subscriber with the DIGIKRANT role unless named). */
final class NewspaperTab {
    final Application app = ApplicationProvider.getApplicationContext();
    final HomeActivity home;

    NewspaperTab() throws Exception {
        this("lezer@example.com", "lezer123");
    }

    NewspaperTab(String email, String password) throws Exception {
        StandIn.ensureStarted();
        StandIn.bindMediaService(app);
        login(email, password);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_newspaper).performClick();
        waitFor(() -> overview() != null && overview().getAdapter() != null && overview().getAdapter().getItemCount() > 0);
    }

    /** Signs in as the login screen does, through the app's own authentication helper. */
    private void login(String email, String password) throws Exception {
        LoginPasswordFragment fragment = new LoginPasswordFragment();
        FdApplication.get(app).getAppComponent().inject(fragment);
        Object[] result = new Object[1];
        Thread thread = new Thread(() -> {
            try {
                result[0] = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> fragment.authenticationHelper.authenticateWithCredentials(email, password, cont));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        thread.start();
        waitFor(() -> !thread.isAlive());
        assertEquals(AuthResult.Empty.INSTANCE, result[0]);
    }

    Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    RecyclerView overview() {
        Fragment f = fragment(NewspapersFragment.OVERVIEW_FRAGMENT_TAG);
        return f == null || f.getView() == null ? null : f.requireView().findViewById(R.id.newspapers_overview_recycler_view);
    }

    @SuppressWarnings("unchecked")
    NewspaperOverview edition(int position) {
        return ((ListAdapter<NewspaperOverview, ?>) overview().getAdapter()).getCurrentList().get(position);
    }

    int editionWithSupplements() {
        for (int i = 0; i < overview().getAdapter().getItemCount(); i++) {
            if (edition(i).getSupplements() != null && !edition(i).getSupplements().isEmpty()) return i;
        }
        throw new AssertionError("no edition with supplements");
    }

    RecyclerView.ViewHolder row(int position) throws Exception {
        // scrolled again until laid out: a reload of the list (on any analytics event) drops its holders for a frame
        waitFor(() -> {
            overview().scrollToPosition(position);
            NewspaperTab.idle();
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
        waitFor(() -> detail() != null && detail().isVisible());
        RecyclerView pages = detail().requireView().findViewById(R.id.newspaper_details_recyclerview);
        waitFor(() -> firstPage(pages) != null && firstPage(pages).getVisibility() == View.VISIBLE);
        return pages;
    }

    static PDFView firstPage(RecyclerView pages) {
        return page(pages, 0);
    }

    static PDFView page(RecyclerView pages, int position) {
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.pdf_image);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
