package nl.fd.personalization;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;

import nl.fd.RunningApp;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;

/** The home screen of a user logged in through the app's password login, and what the user sees and taps there. */
final class LoggedInHome {
    final Activity activity;

    LoggedInHome() throws Exception {
        RunningApp.logIn("lezer@example.com", "lezer123");
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Another screen the user went on to, started by the intent the app sent. */
    LoggedInHome(android.content.Intent intent) throws Exception {
        activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The visible texts once the one given shows (or is gone, for present false). */
    List<String> waitFor(String text, boolean present) throws Exception {
        List<String> texts = List.of();
        for (int i = 0; i < 60 && (i == 0 || texts.contains(text) != present); i++) {
            RunningApp.idle();
            texts = RunningApp.texts(activity);
        }
        assertTrue(texts.toString(), texts.contains(text) == present);
        return texts;
    }

    /** On the personalization tab, follows the suggested topics except the one given. */
    void followSuggestedTopicsBut(String topic) throws Exception {
        activity.findViewById(R.id.navigation_personalization).performClick();
        clickText("Kies onderwerpen");
        clickText(topic);
        clickText("Volg gekozen onderwerpen");
        waitFor("Kies onderwerpen", false);
    }

    /** Taps the topmost view showing the text (or the row or card holding it). */
    void clickText(String text) throws Exception {
        waitFor(text, true);
        List<View> views = RunningApp.findAll(activity.getWindow().getDecorView(),
                view -> view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text));
        RunningApp.clickable(views.get(views.size() - 1)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
