package nl.fd.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.newspaperreader.ui.WebLinkStore;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;

/** J17: tapping an article's area on a page opens that article in the swipeable reader. */
@RunWith(RobolectricTestRunner.class)
public class TapAreaTest {
    @Test
    public void tapAreaOpensItsArticle() throws Exception {
        NewspaperTab tab = new NewspaperTab();
        PDFView page = NewspaperTab.firstPage(tab.open(0));
        // the first page's first area (article 1001) covers x 5..95 %, y 10..55 % of the page, drawn to the view's width
        NewspaperTab.tap(page, page.getWidth() * 0.5f, page.getWidth() * 842f / 595f * 0.3f);
        Intent started = shadowOf(tab.home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ArticleHorizontalScrollActivity.class.getName(), started.getComponent().getClassName());
        // the reader swipes through the edition's articles, opened on the one tapped
        assertEquals("newspaper", started.getStringExtra("weblink_source"));
        assertEquals(1001L, WebLinkStore.Companion.getInstance().getWebLinks().get(started.getIntExtra("start_index", -1)).getArticleId());
    }
}
