package nl.fd.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nl.fd.RunningApp;
import nl.fd.article.Screens;
import nl.fd.newspaperreader.model.NewspaperOverview;
import nl.fd.newspaperreader.ui.DownloadStatus;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** An edition's download icon saves its pages and articles; offline, the edition then opens from disk and a tap area reads its article, whose offline row's tap explains offline reading. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @After
    public void online() {
        NewspaperTab.online();
    }

    @Test
    public void downloadedEditionReadsOffline() throws Exception {
        NewspaperTab tab = new NewspaperTab();
        NewspaperOverview edition = tab.edition(1);
        tab.row(1).itemView.findViewById(R.id.downloadIcon).performClick();
        RunningApp.waitFor("downloaded", () -> edition.getDownloadStatus() == DownloadStatus.DOWNLOADED);
        String[] files = new File(tab.app.getFilesDir(), "Newspaper_" + edition.getDate()).list();
        assertTrue(files.length >= 8); // every page's PDF and thumbnail

        tab.offline();
        RecyclerView pages = tab.open(1);
        assertEquals(edition.getDate(), tab.detail().getDate());

        // the first page's first area (article 1001) covers x 5..95 %, y 10..55 % of the page, drawn to the view's width
        PDFView page = NewspaperTab.firstPage(pages);
        NewspaperTab.tap(page, page.getWidth() * 0.5f, page.getWidth() * 842f / 595f * 0.3f);
        ArticleHorizontalScrollActivity article = RunningApp.next(tab.home, ArticleHorizontalScrollActivity.class);
        List<String> texts = RunningApp.waitFor(article, "Het is nog te vroeg om te juichen.");
        assertTrue(String.valueOf(texts), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));
        assertTrue(String.valueOf(texts), texts.contains("Het is nog te vroeg om te juichen."));

        // offline, the topics row says so; its tap explains offline reading until closed
        String offlineRow = "Offline niet beschikbaar (Gekoppelde onderwerpen). Maak verbinding om dit te zien.";
        Screens.scrollTo(article, offlineRow);
        RunningApp.clickable(RunningApp.withText(article.getWindow().getDecorView(), offlineRow)).performClick();
        RunningApp.waitFor("info shown", () -> ShadowDialog.getLatestDialog() != null
                && RunningApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Offline lezen") != null);
        Dialog info = ShadowDialog.getLatestDialog();
        texts = RunningApp.texts(info.getWindow().getDecorView());
        assertTrue(String.valueOf(texts), texts.contains(tab.app.getString(R.string.offline_article_info_text)));
        info.findViewById(R.id.close_button).performClick();
        RunningApp.waitFor("info closed", () -> !info.isShowing());
    }
}
