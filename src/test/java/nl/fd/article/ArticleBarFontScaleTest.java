package nl.fd.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.fd.RunningApp;
import nl.fd.data.entity.RichText;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.richtext.TextRenderer;
import nl.fdmg.fd.R;
import textutils.ExtraHeightSpan;

/** The article bar's font scaling; the dialog's slider at 1.3x then 1.1x scales each text of the article once, and keeps its clip. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBarFontScaleTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @After
    public void resetScale() {
        FontScaling.setFontScale(1.0f);
    }

    /**
     * The start of one text of each kind in the article: header label, title, author and intro, paragraph, image caption,
     * summary title and lines, h2, text frame heading and body, bullet list title and item, quote and its author, audio
     * block, related link, related articles footer.
     */
    private static final List<String> KINDS = List.of("Wonen", "Kabinet presenteert", "Tom Bakker", "Er moeten", "Het kabinet wil",
            "Een nieuwe wijk.", "In het kort", "Er komen meer huizen.", "Geld voor gemeenten", "Hoe blijft een huis drijven?",
            "Een drijvend huis", "Het plan", "Tienduizend huizen", "Wie wil bouwen", "De minister", "Bouwen op het water",
            "Lees ook", "Banken verhogen de spaarrente", "Meer over dit onderwerp", "ECB houdt de rente gelijk");

    @Test
    public void sliderScalesEveryTextOfTheArticleOnce() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        ArticleHorizontalScrollActivity article = Screens.openFromFrontPage("Kabinet presenteert plan voor de woningmarkt");
        RunningApp.waitFor(article, "Het kabinet wil de bouw van huizen versnellen.");
        Map<String, Float> base = sizes(article);
        // Read on from a screen below the top: the change keeps the reader there.
        RecyclerView list = Screens.articleList(article);
        list.scrollToPosition(0);
        RunningApp.idle();
        list.scrollBy(0, list.getHeight());
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        int place = rows.findFirstVisibleItemPosition();
        scaleTo(article, 4);
        scaleTo(article, 3);
        assertEquals("the row read stays on screen", place, rows.findFirstVisibleItemPosition());
        // Each text at its layout size times 1.1, and again once scrolled away and back (its row bound again).
        for (int pass = 0; pass < 2; pass++) {
            Map<String, Float> now = sizes(article);
            for (String kind : KINDS) assertEquals(kind, base.get(kind) * 1.1f, now.get(kind), 0.5f);
        }
    }

    /** Scrolls the article from its top to its end: the size each kind's text is drawn at (a size span over its start included). */
    private static Map<String, Float> sizes(ArticleHorizontalScrollActivity article) throws Exception {
        RecyclerView list = Screens.articleList(article);
        list.scrollToPosition(0);
        Map<String, Float> sizes = new HashMap<>();
        for (int i = 0; i < 30 && sizes.size() < KINDS.size(); i++, list.scrollBy(0, list.getHeight() / 2)) {
            RunningApp.idle();
            for (View shown : RunningApp.findAll(list, v -> v instanceof TextView && v.isShown())) {
                TextView text = (TextView) shown;
                float size = text.getTextSize();
                if (text.getText() instanceof Spanned) {
                    for (RelativeSizeSpan span : ((Spanned) text.getText()).getSpans(0, 1, RelativeSizeSpan.class)) size *= span.getSizeChange();
                }
                for (String kind : KINDS) if (text.getText().toString().startsWith(kind)) sizes.put(kind, size);
            }
        }
        return sizes;
    }

    /** A background article's first paragraph, its drop cap drawn again (a font change, a row scrolled back), keeps one extra height. */
    @Test
    public void aDropCapDrawnAgainAddsNoMoreHeight() {
        TextView view = new TextView(ApplicationProvider.getApplicationContext());
        RichText text = RichText.fromXmlString("Kort.");
        TextRenderer renderer = new TextRenderer(null, null);
        for (int i = 0; i < 2; i++) renderer.render(view, text, false, false, true, null, Color.BLACK, 8, true);
        assertEquals(1, text.edit().getSpans(0, text.edit().length(), ExtraHeightSpan.class).length);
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
        WebView clip = (WebView) RunningApp.find(article.getWindow().getDecorView(), v -> v instanceof WebView);
        assertEquals(130, clip.getSettings().getTextZoom());
    }

    /** Drags the dialog's slider to this step of eight (0.8 0.9 1.0 1.1 1.3 ...), step 4 is 1.3x; then closes the dialog. */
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
        RunningApp.idle();
        dialog.requireDialog().findViewById(R.id.cancel_button_area).performClick();
        for (int i = 0; i < 10; i++) RunningApp.idle();
    }
}
