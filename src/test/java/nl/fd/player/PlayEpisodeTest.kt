package nl.fd.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Looper
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.test.core.app.ApplicationProvider
import app.glide.Urls
import app.media.toMediaItem
import app.player.di.MediaCacheImpl
import app.player.di.PlayerSettingsImpl
import app.player.di.toAudioState
import app.player.di.toPlaybackState
import audio.AudioContent
import java.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import nl.fd.StandIn
import nl.fd.player.domain.FdPlaybackState
import nl.selsaren.pinchplayer3.pinchplayer.PinchPlayer
import nl.selsaren.pinchplayer3.service.MediaService
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * An episode from the API stand-in plays through the media service, pauses, and its item and position are
 * stored and handed back on playback resumption.
 */
@RunWith(RobolectricTestRunner::class)
// A plain application: the app object would build the one player of this process before the test builds its own.
@Config(application = Application::class)
class PlayEpisodeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun playPauseAndResume() {
        StandIn.ensureStarted()
        // Built as PlayerModule builds it: one media cache for the data source and the repository.
        val cache = MediaCacheImpl()
        val player = PinchPlayer.Builder().setContext(app).setDataSource(MediaDataSourceImpl(cache))
            .setConfig(PlayerSettingsImpl()).build()
        // The media browser binds to MediaService as the system binds a service of the manifest.
        val service = Robolectric.buildService(MediaService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService::class.java),
            Forwarder { service.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE))!! })
        service.create()
        val state = player.listener.playbackState
        idleUntil("browser connected") { state.value.isControllerConnected }

        // What the player repository's playOrPause does with a new episode.
        val episode = AudioContent("ep1", "De energierekening daalt", "De Dag", "", "",
            Urls.siteUrl + "podcasts/audio/ep1.wav", Urls.siteUrl + "images/ep1.jpg", 6.seconds).toMediaItem()
        cache.add(episode)
        player.states.prepare(episode.mediaId, true, 0L)
        idleUntil("playing") { toPlaybackState(state.value).playState == FdPlaybackState.Playing }
        assertEquals("De energierekening daalt", toAudioState(state.value).track.title)

        player.states.pause()
        idleUntil("paused") { toPlaybackState(state.value).playState == FdPlaybackState.Paused }
        val position = toPlaybackState(state.value).seekPosition.inWholeMilliseconds

        // The service stores the snapshot when it goes down.
        service.destroy()
        idleUntil("stored") { runBlocking { player.resumptionConfig.getMediaToResume().currentItemId } == "ep1" }
        val stored = runBlocking { player.resumptionConfig.getMediaToResume() }
        assertEquals(listOf("ep1"), stored.mediaIds)
        assertEquals(position, stored.positionMs)

        val restarted = Robolectric.buildService(MediaService::class.java).create().get()
        val controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
            app.packageName, 0, app.applicationInfo.uid, MediaLibraryInfo.VERSION_INT, 0, false, Bundle.EMPTY)
        val resumed = restarted.MediaLibrarySessionCallback()
            .onPlaybackResumption(restarted.onGetSession(controller), controller).get()
        assertEquals("ep1", resumed.mediaItems.single().mediaId)
        assertEquals(position, resumed.startPositionMs)
    }

    /** Hands the binder's calls on to the service's own binder, taken when the first call comes. */
    private class Forwarder(bind: () -> IBinder) : Binder() {
        private val to by lazy(bind)
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = to.transact(code, data, reply, flags)
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(30)
        }
        fail("not $what")
    }
}
