/*
 * Wires a MediaBrowserHolder to a PlaybackHost. Each time the holder reports a new browser, the
 * current source, speed and shuffle are copied over, and a Player.Listener is attached to keep
 * them current. Playback-state, media-item, timeline and play-when-ready events refresh the
 * source, while isPlaying changes switch the position poller. Each poller tick also refreshes the
 * source from the holder's current browser. A null browser clears the host.
 */
package nl.selsaren.pinchplayer3.pinchplayer.observer

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import events.PlayerEvents
import app.observers.PlayerStateObserver
import mapper.activeMediaInfo
import mapper.hasMediaItemChange
import mapper.hasPlayWhenReadyChange
import mapper.hasPlaybackStateChange
import mapper.hasTimelineChange
import mapper.isPlayingChanged
import nl.selsaren.pinchplayer3.pinchplayer.MediaBrowserHolder
import nl.selsaren.pinchplayer3.pinchplayer.PlayerPositionPoller
import app.playback.PlaybackHost

/**
 * Mirrors the state of the current [MediaBrowser] into [PlaybackHost]
 * and keeps the position poller running while playback is ongoing.
 */
internal class PlayerStateObserverImpl(
	private val playerStates : PlaybackHost,
	private val positionPoller : PlayerPositionPoller,
	private val mediaBrowserHolder : MediaBrowserHolder,
) : PlayerStateObserver {


	init {
		mediaBrowserHolder.addListener(::onMediaBrowserChanged)
		positionPoller.onPositionTick = ::handlePositionTick
	}


	private fun Player?.updateFromEvents(events : Player.Events) {
		if (this == null) {
			return
		}

		// Only these four event kinds refresh the source; other events leave it unchanged.
		if (events.hasPlaybackStateChange()
			|| events.hasMediaItemChange()
			|| events.hasTimelineChange()
			|| events.hasPlayWhenReadyChange()) {
			storePlayerState(this)
		}

		if (events.isPlayingChanged()) {
			// Polling follows isPlaying, so ticks stop while playback is paused.
			positionPoller.setPollingEnabled(isPlaying)
		}
	}

	private fun handlePositionTick() {
		// A tick does nothing while the holder has no browser.
		mediaBrowserHolder.getBrowser()?.also(::storePlayerState)
	}

	private fun storePlayerState(player : Player) {
		playerStates.setSource(player.activeMediaInfo)
	}


	fun onMediaBrowserChanged(browser : MediaBrowser?) {
		if (browser == null) {
			Log.d(TAG, " onMediaBrowserChanged: Clearing states as the mediabrowser is null")
			playerStates.clear()
			return
		}

		val activeMediaInfo = browser.activeMediaInfo
		val shuffle = browser.shuffleModeEnabled
		val speed = browser.playbackParameters.speed

		playerStates.setSource(activeMediaInfo)
		playerStates.setPlaybackSpeed(speed)
		playerStates.setShuffle(shuffle)

		// Sets polling from the new browser's present state, because its listener only reports
		// later isPlaying changes.
		positionPoller.setPollingEnabled(browser.isPlaying)

		// After the initial reads above, shuffle and speed change only through these callbacks,
		// and onEvents covers the source and polling.
		browser.addListener(
			object : Player.Listener {


				override fun onShuffleModeEnabledChanged(shuffleModeEnabled : Boolean) {
					super.onShuffleModeEnabledChanged(shuffleModeEnabled)
					playerStates.setShuffle(shuffleModeEnabled)
				}


				override fun onPlayerError(error : PlaybackException) {
					super.onPlayerError(error)
					playerStates.setErrorEvent(PlayerEvents.Error(error))
				}


				override fun onEvents(player: Player, events : Player.Events) {
					super.onEvents(player, events)
					player.updateFromEvents(events)
				}


				override fun onPlaybackParametersChanged(playbackParameters : PlaybackParameters) {
					super.onPlaybackParametersChanged(playbackParameters)
					playerStates.setPlaybackSpeed(playbackParameters.speed)
				}
			}
		)

	}


	private companion object {
		private const val TAG = "PlayerStateObserverImpl"
	}
}
