package nl.fd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the API stand-in, then the app as the launcher starts it (RunningApp.launch: the manifest's
 * providers as the host creates them, then each activity that the one before starts); prints the settings flags
 * that the app fetched on coming to the foreground and stored, then the texts the first screen shows, and saves it
 * as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {
    @Rule
    public final RunningApp runningApp = new RunningApp();

    @Test
    public void start() throws Exception {
        Activity activity = RunningApp.launch();
        idle();
        View root = activity.getWindow().getDecorView();
        // The first start asks for consent (the consent SDK's stand-in): the user accepts, then sees the front page.
        ArrayList<View> accept = new ArrayList<>();
        root.findViewsWithText(accept, "Accept all", View.FIND_VIEWS_WITH_TEXT);
        if (!accept.isEmpty()) {
            accept.get(0).performClick();
            idle();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        RunningApp.waitFor("settings fetched", () -> preferences.contains("settings.login_enabled"));
        Map<String, Object> flags = new TreeMap<>(preferences.getAll());
        flags.keySet().removeIf(key -> !key.startsWith("settings."));
        System.out.println("Settings stored: " + flags);
        List<String> texts = RunningApp.texts(root);
        texts.removeIf(String::isEmpty);
        System.out.println(activity.getClass().getName() + " shows:\n  " + String.join("\n  ", texts));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Five seconds of the app's time, for the first screen to load. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) RunningApp.idle();
    }
}
