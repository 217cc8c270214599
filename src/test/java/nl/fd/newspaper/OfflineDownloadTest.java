package nl.fd.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import nl.fd.RunningApp;
import nl.fd.newspaperreader.model.NewspaperOverview;
import nl.fd.newspaperreader.ui.DownloadStatus;
import nl.fdmg.fd.R;

/** J17: an edition's download icon saves its pages; offline, the edition then opens from disk. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void downloadedEditionOpensOffline() throws Exception {
        NewspaperTab tab = new NewspaperTab();
        NewspaperOverview edition = tab.edition(1);
        tab.row(1).itemView.findViewById(R.id.downloadIcon).performClick();
        RunningApp.waitFor("downloaded", () -> edition.getDownloadStatus() == DownloadStatus.DOWNLOADED);
        String[] files = new File(tab.app.getFilesDir(), "Newspaper_" + edition.getDate()).list();
        assertTrue(files.length >= 8); // every page's PDF and thumbnail

        ConnectivityManager connectivity = tab.app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        tab.open(1);
        assertEquals(edition.getDate(), tab.detail().getDate());
    }
}
