/*
 * Caches the resumable-media value derived from the playback state flow and persists it on
 * request. The init collector maps each state, skips repeated results and overwrites snapshot,
 * which storeSnapshot then writes in a new coroutine.
 */
package nl.selsaren.pinchplayer3.pinchplayer.observer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.observers.MediaResumptionObserver
import mapper.MediaResumptionMapper
import app.playback.PlaybackStateProvider
import app.player.state.MediaToResume
import app.config.MediaResumptionStore

internal class MediaResumptionObserverImpl(
	private val scope : CoroutineScope,
	private val playerStates : PlaybackStateProvider,
	private val mediaResumptionStore : MediaResumptionStore,
) : MediaResumptionObserver {


	/**
	 * Stays empty until the first state is collected, so an earlier store writes the empty value.
	 */
	private var snapshot = MediaToResume.empty


	init {
		scope.launch {
			playerStates.playbackState
				.map { playbackState -> MediaResumptionMapper.toMediaToResume(playbackState) }
				.distinctUntilChanged()
				.collect { mediaToResume ->
					snapshot = mediaToResume
				}
		}
	}


	override fun storeSnapshot() {
		// Returns at once; the write uses whatever snapshot holds when the coroutine runs.
		scope.launch {
			mediaResumptionStore.storeMediaToResume(snapshot)
		}
	}
}
