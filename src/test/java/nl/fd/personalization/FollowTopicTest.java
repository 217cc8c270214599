package nl.fd.personalization;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nl.fd.RunningApp;
import nl.fdmg.fd.R;

/** Following a topic from the topic select page, with alerts, and unfollowing it (a tall screen: the overview's add card shows below the topics). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FollowTopicTest {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void followWithAlertsThenUnfollow() throws Exception {
        LoggedInHome home = new LoggedInHome();
        home.followSuggestedTopicsBut("Banken");

        tapTopicButton(home, "bottomFollowDialog", R.id.alerts_on_button);
        List<String> texts = home.waitFor("Banken", true);
        assertTrue(texts.toString(), texts.contains("Woningmarkt"));

        tapTopicButton(home, "bottomFollowingDialog", R.id.unfollow_button);
        texts = home.waitFor("Banken", false);
        assertTrue(texts.toString(), texts.contains("Woningmarkt"));
    }

    /** Opens topic select from the overview's add card, taps Banken's follow button and the dialog's button, and goes back. */
    private static void tapTopicButton(LoggedInHome home, String dialogTag, int button) throws Exception {
        home.clickText("Onderwerp toevoegen");
        // The Banken row of the topic list: its follow button is the row's clickable view.
        View follow = null;
        for (int i = 0; i < 50 && follow == null; i++) {
            RunningApp.idle();
            View list = home.activity.findViewById(R.id.topics_select_recycler_view);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            if (list != null) list.findViewsWithText(found, "Banken", View.FIND_VIEWS_WITH_TEXT);
            for (View title : found) {
                ViewGroup row = (ViewGroup) title.getParent();
                for (int c = 0; c < row.getChildCount(); c++) if (row.getChildAt(c).hasOnClickListeners()) follow = row.getChildAt(c);
            }
        }
        follow.performClick();
        Fragment dialog = null;
        for (int i = 0; i < 50 && (dialog == null || dialog.getView() == null); i++) {
            RunningApp.idle();
            dialog = ((FragmentActivity) home.activity).getSupportFragmentManager().findFragmentByTag(dialogTag);
        }
        dialog.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(500);
        ((FragmentActivity) home.activity).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(home.activity.findViewById(R.id.topics_select_recycler_view) == null);
    }
}
