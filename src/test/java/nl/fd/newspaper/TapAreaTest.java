package nl.fd.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.newspaperreader.ui.WebLinkStore;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** Tapping an article's area on a page opens that article in the swipeable reader; an ad's area opens its URL. */
@RunWith(RobolectricTestRunner.class)
public class TapAreaTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void tapAreaOpensItsArticle() throws Exception {
        NewspaperTab tab = new NewspaperTab();
        RecyclerView pages = tab.open(0);
        PDFView page = NewspaperTab.firstPage(pages);
        // the first page's first area (article 1001) covers x 5..95 %, y 10..55 % of the page, drawn to the view's width
        NewspaperTab.tap(page, page.getWidth() * 0.5f, page.getWidth() * 842f / 595f * 0.3f);
        Intent started = shadowOf(tab.home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ArticleHorizontalScrollActivity.class.getName(), started.getComponent().getClassName());
        // the reader swipes through the edition's articles, opened on the one tapped
        assertEquals("newspaper", started.getStringExtra("weblink_source"));
        assertEquals(1001L, WebLinkStore.Companion.getInstance().getWebLinks().get(started.getIntExtra("start_index", -1)).getArticleId());
        // turned while it shows (recreated), the reader keeps the edition's articles
        int articles = WebLinkStore.Companion.getInstance().getWebLinks().size();
        ArticleHorizontalScrollActivity reader = Robolectric.buildActivity(ArticleHorizontalScrollActivity.class, started).setup().recreate().get();
        assertEquals(articles, ((ViewPager2) reader.findViewById(R.id.view_pager)).getAdapter().getItemCount());

        // the third page is an ad (x 10..90 %, y 10..90 %): its area opens the ad's URL
        pages.scrollToPosition(2);
        RunningApp.waitFor("ad page shown", () -> NewspaperTab.page(pages, 2) != null && NewspaperTab.page(pages, 2).getVisibility() == View.VISIBLE);
        PDFView ad = NewspaperTab.page(pages, 2);
        NewspaperTab.tap(ad, ad.getWidth() * 0.5f, ad.getWidth() * 842f / 595f * 0.5f);
        started = shadowOf(tab.home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().endsWith("/abonneren"));
    }
}
