package nl.fd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.fd.ui.activity.HomeActivity;

/** The start: the launcher's activity hands on to HomeActivity, whose front page shows the stand-in's teasers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.ensureStarted();
    }

    @Test
    public void launcherOpensTheFrontPage() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        StandIn.bindMediaService(ApplicationProvider.getApplicationContext());
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(activity instanceof HomeActivity);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && !texts.contains("Energieprijzen dalen voor het eerst in een jaar"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        assertTrue(String.valueOf(texts), texts.contains("Energieprijzen dalen voor het eerst in een jaar"));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
