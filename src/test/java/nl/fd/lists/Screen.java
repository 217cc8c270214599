package nl.fd.lists;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ServiceController;

import nl.fd.StandIn;

/** What the list tests share: the stand-in and the player's service, and reading the texts a screen shows. */
final class Screen {
    private Screen() {}

    /** Starts the stand-in and binds the player's service; destroy the service after the test (one media session per process). */
    static ServiceController<?> start() throws Exception {
        StandIn.ensureStarted();
        return StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
    }

    /** The shown texts under root, once text is among them or after tries rounds of the main looper and the network. */
    static List<String> waitFor(View root, String text, int tries) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tries && !texts.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            texts.clear();
            collect(root, texts);
        }
        return texts;
    }

    static List<String> waitFor(View root, String text) throws InterruptedException {
        return waitFor(root, text, 50);
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
