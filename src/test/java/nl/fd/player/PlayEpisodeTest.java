package nl.fd.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.session.MediaSession;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.slider.Slider;

import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.feed.SectionAdapter;
import nl.fd.StandIn;
import nl.fd.ui.activity.HomeActivity;
import nl.fdmg.fd.R;
import nl.selsaren.pinchplayer3.service.MediaService;

/**
 * A tap on the front page's podcast card plays the stand-in's episode through the media service; the mini player
 * shows it and opens the maxi player, which shows its position, changes the speed, skips and seeks; the position is
 * stored and handed back on playback resumption.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayEpisodeTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private ServiceController<MediaService> service, restart;

    @After
    public void releaseMediaSessions() {
        if (service != null) service.destroy();
        if (restart != null) restart.destroy();
    }

    @Test
    public void podcastCardPlaysAndResumes() throws Exception {
        StandIn.ensureStarted();
        service = StandIn.bindMediaService(app);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        idleUntil("front page", () -> list(root) != null && list(root).getAdapter().getItemCount() > 3);
        for (int i = 0; i < 10 && find(root, "De energierekening daalt") == null; i++) {
            list(root).scrollToPosition(i);
            idleUntil("scrolled", () -> true);
        }
        clickable(find(root, "De energierekening daalt")).performClick();
        idleUntil("mini player", () -> miniPlayer(activity) != null && find(miniPlayer(activity).getView(), "De energierekening daalt") != null);
        View mini = miniPlayer(activity).getView();
        // Robolectric's audio track takes the samples at once: the episode plays through to its end.
        idleUntil("played to the end", () -> ((ProgressBar) mini.findViewById(R.id.progressBar)).getProgress() == 100);

        mini.performClick();
        idleUntil("maxi player", () -> maxiPlayer(activity) != null && maxiPlayer(activity).getView() != null);
        View maxi = maxiPlayer(activity).getView();
        TextView played = maxi.findViewById(R.id.timePlayed);
        TextView speed = maxi.findViewById(R.id.playbackSpeed);
        idleUntil("position and length", () -> played.getText().toString().equals("0:06")
                && ((TextView) maxi.findViewById(R.id.timeLeft)).getText().toString().equals("0:06"));
        assertEquals("De energierekening daalt", ((TextView) maxi.findViewById(R.id.episode_title)).getText().toString());
        speed.performClick();
        idleUntil("faster", () -> speed.getText().toString().contains("1.25"));

        // Headphones unplugged: the player pauses, so a seek stays where it lands. Skip back 10 s, skip forward 30 s
        // (held at the episode's end), a tap halfway along the slider, and play on from there.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idleUntil("paused", () -> true);
        maxi.findViewById(R.id.seekBack).performClick();
        idleUntil("skipped back", () -> played.getText().toString().equals("0:00"));
        Slider slider = maxi.findViewById(R.id.slider);
        maxi.findViewById(R.id.seekForward).performClick();
        idleUntil("skipped forward", () -> slider.getValue() > 99);
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() / 2f, 1, 0));
        idleUntil("halfway", () -> played.getText().toString().equals("0:03"));
        maxi.findViewById(R.id.playButton).performClick();
        idleUntil("played on", () -> played.getText().toString().equals("0:06"));

        // The service stores the snapshot when it goes down (written in the background); a restarted one hands it
        // back to a controller that asks to resume.
        service.destroy();
        service = null;
        restart = Robolectric.buildService(MediaService.class).create();
        MediaService restarted = restart.get();
        MediaSession.ControllerInfo controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
                app.getPackageName(), 0, app.getApplicationInfo().uid, MediaLibraryInfo.VERSION_INT, 0, false, Bundle.EMPTY);
        MediaSession.MediaItemsWithStartPosition[] resumed = {null};
        idleUntil("resumable", () -> {
            try {
                resumed[0] = restarted.new MediaLibrarySessionCallback().onPlaybackResumption(restarted.onGetSession(controller), controller).get();
                return true;
            } catch (InterruptedException | ExecutionException nothingStoredYet) {
                return false;
            }
        });
        assertEquals("ep1", resumed[0].mediaItems.get(0).mediaId);
        assertEquals(6, resumed[0].startPositionMs / 1000);
    }

    private static Fragment miniPlayer(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("MiniPlayerFragment");
    }

    private static DialogFragment maxiPlayer(HomeActivity activity) {
        Fragment mini = miniPlayer(activity);
        Fragment maxi = mini == null ? null : mini.getParentFragmentManager().findFragmentByTag("MaxiPlayerFragment");
        return (DialogFragment) maxi;
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SectionAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        assertNotNull(view);
        return view;
    }

    private static View find(View view, String text) {
        if (view == null) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("not " + what);
    }
}
