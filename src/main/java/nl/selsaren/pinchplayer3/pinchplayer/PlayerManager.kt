package nl.selsaren.pinchplayer3.pinchplayer

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import cast.CastAvailability
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.selsaren.pinchplayer3.extension.awaitOrNull
import app.playback.MediaDataSource
import app.config.PlayerConfig
import app.playback.PlaybackHost
import java.util.concurrent.Executors

/**
 * Creates and tracks the active Media3 playback engine.
 *
 * @param context context used to construct local and cast players
 * @param scope coroutine scope used for cast context setup and media transfer
 * @param seekConfig seek increments applied to the local player
 * @param states playback host supplying active media information when switching players
 * @param mediaDataSource resolves media IDs into media items
 * @param dataSourceFactory media source factory for the local player, or null for the default
 * @param onPlayerSwitched callback invoked after [currentPlayer] changes between local and cast playback
 */
internal class PlayerManager(
    context: Context,
    private val scope: CoroutineScope,
    seekConfig: PlayerConfig,
    private val states: PlaybackHost,
    private val mediaDataSource: MediaDataSource,
    private val dataSourceFactory: MediaSource.Factory?,
    private val onPlayerSwitched: (Player) -> Unit
) {

    private val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setContentType(2)
        .setUsage(1)
        .build()

    @SuppressLint("UnsafeOptInUsageError")
    private val localPlayer: ExoPlayer = ExoPlayer.Builder(context)
        .setWakeMode(C.WAKE_MODE_NETWORK)
        .setAudioAttributes(audioAttributes, true)
        .setHandleAudioBecomingNoisy(true)
        .setSeekBackIncrementMs(seekConfig.seekBackIncrementMs)
        .setSeekForwardIncrementMs(seekConfig.seekForwardIncrementMs)
        .apply { dataSourceFactory?.let { setMediaSourceFactory(it) } }
        .build()

    private var castContext: CastContext? = null
    /**
     * Evaluated once: if first read before castContext is assigned, null is kept for the lifetime
     * of this manager.
     */
    private val castPlayerLazy: Lazy<CastPlayer?> = lazy {
        val ctx = castContext
        if (CastAvailability.isAvailable(context) && ctx != null) {
            CastPlayer(ctx).apply { setSessionAvailabilityListener(PlayerListener()) }
        } else null
    }
    private val castPlayer: CastPlayer? get() = castPlayerLazy.value

    /**
     * Player that currently receives playback.
     */
    private var currentPlayer: Player = localPlayer

    private var currentPlayerWrapper: Player = PlayerWrapper(localPlayer)

    init {
        scope.launch {
            val callbackExecutor = Executors.newSingleThreadExecutor()
            val future = CastContext.getSharedInstance(context, callbackExecutor)
            // Assigned before castPlayer is read below so the lazy initializer sees it; a null
            // result leaves playback on the local player.
            castContext = try { future.awaitOrNull() } finally { callbackExecutor.shutdown() }

            val castPlayer = castPlayer
            if (castPlayer?.isCastSessionAvailable == true) {
                switchToPlayer(castPlayer)
            } else {
                switchToPlayer(localPlayer)
            }
        }
    }

    private fun setActivePlayer(player: Player) {
        currentPlayer = player
        // Callers get only this wrapper from getCurrentPlayer, never the raw player.
        currentPlayerWrapper = PlayerWrapper(player)
        onPlayerSwitched(currentPlayerWrapper)
    }

    private fun switchToPlayer(targetPlayer: Player) {
        // At startup currentPlayer is already localPlayer, so the initial switch to it returns
        // here.
        if (currentPlayer == targetPlayer) return
        val outgoing = currentPlayer
        // Captured now because outgoing is stopped below, usually before the launched block
        // resumes.
        val positionMs = outgoing.getCurrentPosition()
        val playWhenReady = outgoing.playWhenReady
        scope.launch {
            val mediaItemInfo = states.playbackState.first().activeMediaInfo.mediaItemInfo
            val mediaIds = mediaItemInfo.mediaIds
            targetPlayer.setMediaItems(
                mediaDataSource.getMediaItems(mediaIds),
                mediaItemInfo.currentItemIndex,
                positionMs
            )
            targetPlayer.prepare()
            targetPlayer.playWhenReady = playWhenReady
            // currentPlayer changes only after the target is loaded, so a switch requested
            // meanwhile still compares against the outgoing player.
            setActivePlayer(targetPlayer)
        }
        outgoing.stop()
        // The outgoing player is emptied, not started again (play() here restarted it).
        outgoing.clearMediaItems()
    }

    fun getCurrentPlayer(): Player = currentPlayerWrapper

    fun release() {
        localPlayer.release()
        // Reading castPlayer runs the lazy initializer if it has not run yet.
        castPlayer?.release()
    }

    private inner class PlayerListener : SessionAvailabilityListener {

        override fun onCastSessionAvailable() {
            // This listener is only attached to the instance castPlayerLazy creates, so castPlayer
            // is non-null here.
            switchToPlayer(castPlayer!!)
        }

        override fun onCastSessionUnavailable() {
            switchToPlayer(localPlayer)
        }
    }
}
