package nl.fd.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.session.MediaSession;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.slider.Slider;

import java.util.concurrent.ExecutionException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.feed.SectionAdapter;
import nl.fd.RunningApp;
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

        RunningApp.waitFor(activity, "Energieprijzen dalen voor het eerst in een jaar");
        RecyclerView list = (RecyclerView) RunningApp.find(root, view -> view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof SectionAdapter);
        for (int i = 0; i < 10 && RunningApp.withText(root, "De energierekening daalt") == null; i++) {
            list.scrollToPosition(i);
            RunningApp.idle();
        }
        RunningApp.clickable(RunningApp.withText(root, "De energierekening daalt")).performClick();
        RunningApp.waitFor("mini player", () -> miniPlayer(activity) != null && RunningApp.withText(miniPlayer(activity).getView(), "De energierekening daalt") != null);
        View mini = miniPlayer(activity).getView();
        // Robolectric's audio track takes the samples at once: the episode plays through to its end.
        RunningApp.waitFor("played to the end", () -> ((ProgressBar) mini.findViewById(R.id.progressBar)).getProgress() == 100);

        mini.performClick();
        RunningApp.waitFor("maxi player", () -> maxiPlayer(activity) != null && maxiPlayer(activity).getView() != null);
        View maxi = maxiPlayer(activity).getView();
        TextView played = maxi.findViewById(R.id.timePlayed);
        TextView speed = maxi.findViewById(R.id.playbackSpeed);
        RunningApp.waitFor("position and length", () -> played.getText().toString().equals("0:06")
                && ((TextView) maxi.findViewById(R.id.timeLeft)).getText().toString().equals("0:06"));
        assertEquals("De energierekening daalt", ((TextView) maxi.findViewById(R.id.episode_title)).getText().toString());
        speed.performClick();
        RunningApp.waitFor("faster", () -> speed.getText().toString().contains("1.25"));

        // Headphones unplugged: the player pauses, so a seek stays where it lands. Skip back 10 s, skip forward 30 s
        // (held at the episode's end), a tap halfway along the slider, and play on from there.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        RunningApp.idle();
        maxi.findViewById(R.id.seekBack).performClick();
        RunningApp.waitFor("skipped back", () -> played.getText().toString().equals("0:00"));
        Slider slider = maxi.findViewById(R.id.slider);
        maxi.findViewById(R.id.seekForward).performClick();
        RunningApp.waitFor("skipped forward", () -> slider.getValue() > 99);
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() / 2f, 1, 0));
        RunningApp.waitFor("halfway", () -> played.getText().toString().equals("0:03"));
        maxi.findViewById(R.id.playButton).performClick();
        RunningApp.waitFor("played on", () -> played.getText().toString().equals("0:06"));

        // The service stores the snapshot when it goes down (written in the background); a restarted one hands it
        // back to a controller that asks to resume.
        service.destroy();
        service = null;
        restart = Robolectric.buildService(MediaService.class).create();
        MediaService restarted = restart.get();
        MediaSession.ControllerInfo controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
                app.getPackageName(), 0, app.getApplicationInfo().uid, MediaLibraryInfo.VERSION_INT, 0, false, Bundle.EMPTY);
        MediaSession.MediaItemsWithStartPosition[] resumed = {null};
        RunningApp.waitFor("resumable", () -> {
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
}
