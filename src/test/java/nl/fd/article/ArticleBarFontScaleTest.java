package nl.fd.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fdmg.fd.R;

/** J9: the article bar's font scaling; dragging the dialog's slider to 1.3x enlarges the article's header once and keeps its clip. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBarFontScaleTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @After
    public void resetScale() {
        FontScaling.setFontScale(1.0f);
    }

    @Test
    public void sliderEnlargesTheArticleText() throws Exception {
        String title = "Energieprijzen dalen voor het eerst in een jaar";
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage(title);
        RunningApp.waitFor(article, "De prijs van gas is deze maand voor het eerst in een jaar gedaald.");
        float before = Screens.withText(article, title).getTextSize(), label = Screens.withText(article, "Energie").getTextSize();
        scaleTo(article, 4);
        float after = before;
        for (int i = 0; i < 30 && after == before; i++) {
            RunningApp.idle();
            after = Screens.withText(article, title).getTextSize();
        }
        assertEquals(before * 1.3f, after, 0.5f);
        // A second change binds the header again: its label ends at its base size times the new scale.
        scaleTo(article, 3);
        for (int i = 0; i < 10; i++) RunningApp.idle();
        assertEquals(label * 1.1f, Screens.withText(article, "Energie").getTextSize(), 0.5f);
    }

    /** The article's blocks are bound again at the new scale: a Vimeo clip's web view (kept per URL) moves along, at 130% zoom. */
    @Test
    public void aClipShownBeforeTheScaleChangesStays() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Banken verhogen de spaarrente");
        ArrayList<View> accept = new ArrayList<>();
        article.getWindow().getDecorView().findViewsWithText(accept, "Accept all", View.FIND_VIEWS_WITH_TEXT);
        accept.get(0).performClick();
        Screens.scrollTo(article, "Lees ook");
        assertNotNull(RunningApp.find(article.getWindow().getDecorView(), v -> v instanceof WebView));
        scaleTo(article, 4);
        for (int i = 0; i < 10; i++) RunningApp.idle();
        WebView clip = (WebView) RunningApp.find(article.getWindow().getDecorView(), v -> v instanceof WebView);
        assertEquals(130, clip.getSettings().getTextZoom());
    }

    /** Drags the dialog's slider to this step of eight (0.8 0.9 1.0 1.1 1.3 ...): step 4 is 1.3x. */
    private static void scaleTo(ArticleHorizontalScrollActivity article, int step) throws Exception {
        article.findViewById(R.id.navigation_fontScale).performClick();
        RunningApp.idle();
        DialogFragment dialog = (DialogFragment) article.getSupportFragmentManager().findFragmentByTag("fontScaleDialog");
        RunningApp.idle();
        Slider slider = dialog.requireDialog().findViewById(R.id.fontSizeSlider);
        float x = slider.getTrackSidePadding() + slider.getTrackWidth() * step / 7f, y = slider.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
