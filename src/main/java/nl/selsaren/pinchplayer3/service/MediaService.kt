/*
 * Runs the Media3 library service that exposes playback to external controllers, built from shared
 * components taken from PinchPlayer.requireInstance() in onCreate. A PlayerManager supplies the
 * session's initial player and can swap it later through a callback that calls setPlayer on the
 * session. MediaLibrarySessionCallback checks each connecting controller, then answers browse,
 * add-item and resumption requests from the data source and resumption store. The slower requests
 * run as futures on a service-owned coroutine scope that onDestroy cancels. Teardown through
 * onTaskRemoved or onDestroy stores a resumption snapshot before releasing the session and the
 * player manager.
 */
package nl.selsaren.pinchplayer3.service

import android.content.Intent
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ConnectionResult
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.MediaSession.MediaItemsWithStartPosition
import androidx.media3.session.MediaSessionService
import events.PlayerEvents
import app.observers.MediaResumptionObserver
import app.playback.MediaDataSource
import app.config.MediaResumptionStore
import app.config.PackageValidator
import app.playback.PlaybackHost
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.guava.future
import nl.selsaren.pinchplayer3.pinchplayer.PinchPlayer
import nl.selsaren.pinchplayer3.pinchplayer.PlayerManager

class MediaService : MediaLibraryService() {
    private lateinit var session: MediaLibrarySession
    private lateinit var packageValidator: PackageValidator

    private lateinit var playerStates: PlaybackHost
    private lateinit var playerManager: PlayerManager

    private lateinit var mediaDataSource: MediaDataSource
    private lateinit var mediaResumptionObserver: MediaResumptionObserver
    private lateinit var mediaResumptionStore: MediaResumptionStore
    private var mediaSourceFactory: MediaSource.Factory? = null

    private var released = false
    /**
     * The SupervisorJob keeps one failed request future from cancelling the others that share this
     * scope, and Dispatchers.Default keeps data-source work off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        val pinchPlayer = PinchPlayer.requireInstance()

        mediaDataSource = pinchPlayer.dataSource
        packageValidator = pinchPlayer.packageValidator
        playerStates = pinchPlayer.playbackHost
        mediaResumptionStore = pinchPlayer.resumptionStore
        mediaResumptionObserver = pinchPlayer.resumptionObserver
        mediaSourceFactory = pinchPlayer.exoPlayerFactory

        // PlayerManager is created before the session exists, so its player-swap callback must not
        // run until the assignment below; an earlier call would throw
        // UninitializedPropertyAccessException on the lateinit session.
        playerManager = PlayerManager(
            this,
            pinchPlayer.scope,
            pinchPlayer.config,
            pinchPlayer.playbackHost,
            pinchPlayer.dataSource,
            pinchPlayer.exoPlayerFactory,
            {
                this@MediaService.session.setPlayer(it)
            },
        )

        val sessionActivityPendingIntent = pinchPlayer.pendingIntentProvider.pendingIntent

        // The session starts with whatever player the manager currently holds, and its id is the
        // package name.
        session =
            MediaLibrarySession.Builder(this, playerManager.getCurrentPlayer(), MediaLibrarySessionCallback())
                .setId(packageName)
                .setSessionActivity(sessionActivityPendingIntent)
                .setBitmapLoader(pinchPlayer.dataSourceConfig.session)
                .build()

        // Lets the service turn the platform's refusal to start a foreground service into a player
        // error event.
        setListener(PlayerStateListener())
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        // Runs after super.onDestroy(), and scope.cancel() then cancels any request futures still
        // pending.
        releaseResources()
        scope.cancel()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.d(TAG, "onTaskRemoved")
        super.onTaskRemoved(rootIntent)
        releaseResources()
        stopSelf()
    }

    /**
     * The released flag gates only the snapshot. If onTaskRemoved is followed by onDestroy, the
     * snapshot is stored once, while release() runs on both calls.
     */
    private fun releaseResources() {
        if (!released) {
            stopResumptionObserver()
        }

        release()
    }

    private fun release() {
        Log.d(TAG, "Releasing session")
        session.release()
        playerManager.release()
        // Set only after both releases return, so an exception from either one leaves the flag
        // false.
        released = true
    }

    private fun stopResumptionObserver() {
        mediaResumptionObserver.storeSnapshot()
    }

    /**
     * Every controller gets the same session; rejecting a controller happens in onConnect, not
     * here.
     */
    override fun onGetSession(controllerInfo: ControllerInfo): MediaLibrarySession = session

    private inner class PlayerStateListener : MediaSessionService.Listener {
        override fun onForegroundServiceStartNotAllowedException() {
            super.onForegroundServiceStartNotAllowedException()
            // The error is published to the playback host so that observers of player state can
            // report it.
            playerStates.setErrorEvent(PlayerEvents.ForegroundServiceStartNotAllowed)
        }
    }

    inner class MediaLibrarySessionCallback : MediaLibrarySession.Callback {
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: ControllerInfo,
            mediaItems: List<MediaItem>,
        ): ListenableFuture<List<MediaItem>> {
            Log.d(TAG, "onAddMediaItems: ${controller.packageName} mediaItems ${mediaItems.size}")
            val dataSource = PinchPlayer.requireInstance().dataSource
            // Items with a search query are resolved one by one; otherwise all ids are resolved in one call.
            val hasSearchQuery = mediaItems.any { it.requestMetadata.searchQuery != null }
            return scope.future {
                if (!hasSearchQuery) {
                    // Without any search query, the result is whatever getMediaItems returns for
                    // the ids, in one call, with no per-item fallback.
                    dataSource.getMediaItems(mediaItems.map { it.mediaId }).toMutableList()
                } else {
                    mediaItems.map { mediaItem ->
                        val query = mediaItem.requestMetadata.searchQuery
                        // Per item, a failed lookup keeps the item as the controller sent it. For
                        // example, [query "abc", id "7"] becomes [findMediaItem("abc") or the
                        // original, loadMediaItem("7") or the original].
                        if (query != null) dataSource.findMediaItem(query) ?: mediaItem
                        else dataSource.loadMediaItem(mediaItem.mediaId) ?: mediaItem
                    }.toMutableList()
                }
            }
        }

        override fun onConnect(session: MediaSession, controller: ControllerInfo): ConnectionResult {
            val packageName = controller.packageName
            val uid = controller.uid

            // Both the package name and the uid reported for the controller are checked. Accepted
            // controllers get the default connection result from super.
            return if (packageValidator.validate(packageName, uid))
                super.onConnect(session, controller)
            else ConnectionResult.reject()
        }

        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: ControllerInfo,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<MediaItem>> {
            Log.d(TAG, "onGetLibraryRoot hints ${browser.connectionHints} params $params")
            // The current item serves as the browse root. When there is none, browsing fails with
            // RESULT_ERROR_NOT_SUPPORTED instead of returning an empty root.
            val rootItem = mediaDataSource.getCurrentItem()
            val result =
                if (rootItem == null) LibraryResult.ofError(LibraryResult.RESULT_ERROR_NOT_SUPPORTED)
                else LibraryResult.ofItem(rootItem, params)
            return Futures.immediateFuture(result)
        }

        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
            Log.d(TAG, "onGetChildren parentId :$parentId params $params")
            // The parent id, page and page size go to searchMediaItems unchanged, and the future
            // completes with the list wrapped with the caller's params.
            return scope.future {
                val children = mediaDataSource.searchMediaItems(
                    parentId,
                    page,
                    pageSize,
                )
                LibraryResult.ofItemList(children, params)
            }
        }

        override fun onPlaybackResumption(
            mediaSession: MediaSession,
            controller: ControllerInfo,
        ): ListenableFuture<MediaItemsWithStartPosition> {
            Log.d(TAG, "onPlaybackResumption: ${controller.packageName}")
            return scope.future {
                // The stored resumption request is resolved into items and a start position by the
                // data source.
                val mediaToResume = mediaResumptionStore.getMediaToResume()
                val result = mediaDataSource.resolveRequest(mediaToResume)
                // A null resolution throws IllegalArgumentException inside the future, so the
                // resumption request fails rather than returning an empty result.
                requireNotNull(result) {
                    "Result shouldn't be null when supporting media resumption"
                }
            }
        }
    }

    companion object {
        private const val TAG = "MediaService"
    }
}
