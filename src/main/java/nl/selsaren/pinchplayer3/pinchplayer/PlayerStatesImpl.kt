/*
 * Keeps playback state in mutable flows that the setters write, and merges them into one hot
 * PlayerState stream in the given scope. Connection flag, media info, speed and shuffle feed
 * nested combine calls, and infoFlow and settingsFlow map parts back out. Each derived flow reads
 * flows declared above it, so declaration order matters. Error events go out through a shared
 * flow.
 */
package nl.selsaren.pinchplayer3.pinchplayer

import events.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.playback.PlaybackHost
import app.player.state.ActiveMediaInfo
import app.player.state.PlayerSettingsInfo
import app.player.state.PlayerState

class PlayerStatesImpl(
    private val scope: CoroutineScope,
) : PlaybackHost {
    private val connected = MutableStateFlow(false)
    private val connectedFlow: StateFlow<Boolean> = connected

    private val info = MutableStateFlow(ActiveMediaInfo())
    private val speed = MutableStateFlow(1f)
    private val shuffle = MutableStateFlow(false)

    /**
     * SharingStarted.Eagerly keeps this value current even with no collectors;
     * PlayerSettingsInfo() is the value until combine first emits.
     */
    private val _playerSettingsInfo: StateFlow<PlayerSettingsInfo> =
        combine(speed, shuffle) { speed, shuffle ->
            PlayerSettingsInfo(speed, shuffle)
        }.stateIn(scope, SharingStarted.Eagerly, PlayerSettingsInfo())

    /**
     * combine waits for every source's first value, and all sources here are StateFlows, so it
     * emits at once. For example, setConnected(true) yields a PlayerState with
     * isControllerConnected true plus the current media info and settings.
     */
    private val playerState =
        combine(
            combine(
                connectedFlow.map { connected ->
                    PlayerState(isControllerConnected = connected)
                },
                info,
            ) { state, mediaInfo ->
                state.copy(activeMediaInfo = mediaInfo)
            },
            _playerSettingsInfo,
        ) { state, settings ->
            state.copy(playerSettingsInfo = settings)
        }.stateIn(scope, SharingStarted.Eagerly, PlayerState())

    /**
     * Must stay below playerState: property initializers run in order, so playerState would
     * be an unset field if this ran earlier.
     */
    private val infoFlow = playerState.map { it.activeMediaInfo }.stateIn(
        scope,
        SharingStarted.Eagerly,
        ActiveMediaInfo(),
    )

    private val settingsFlow = playerState
        .map { it.playerSettingsInfo }
        .stateIn(scope, SharingStarted.Eagerly, PlayerSettingsInfo())

    private val errorEvents = MutableSharedFlow<ErrorEvent>()
    private val errorEventFlow: Flow<ErrorEvent> = errorEvents

    override val playbackState: StateFlow<PlayerState> get() = playerState

    override fun setSource(info: ActiveMediaInfo) {
        this.info.value = info
    }

    override fun setShuffle(enabled: Boolean) {
        shuffle.value = enabled
    }

    /**
     * Restores the same defaults the flows start with: speed 1f and shuffle off.
     */
    override fun clear() {
        connected.value = false
        info.value = ActiveMediaInfo()
        shuffle.value = false
        speed.value = 1f
    }

    override fun setConnected(enabled: Boolean) {
        connected.value = enabled
    }

    override fun setPlaybackSpeed(speed: Float) {
        this.speed.value = speed
    }

    override fun setErrorEvent(event: ErrorEvent) {
        // Emitting on a MutableSharedFlow with no replay or buffer can suspend until subscribers
        // take the event, so a coroutine keeps this setter non-blocking; with no subscribers the
        // event is dropped.
        scope.launch {
            errorEvents.emit(event)
        }
    }

    /**
     * Typed nullable, but infoFlow starts at ActiveMediaInfo() and maps a non-null field.
     */
    override val currentMedia: StateFlow<ActiveMediaInfo?> get() = infoFlow

    companion object
}
