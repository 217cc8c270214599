package events

import androidx.media3.common.PlaybackException

/**
 * An error the player reports to its states.
 */
sealed interface ErrorEvent

sealed class PlayerEvents : ErrorEvent {
    data class Error(val error: PlaybackException) : PlayerEvents()
    object ForegroundServiceStartNotAllowed : PlayerEvents()
}
