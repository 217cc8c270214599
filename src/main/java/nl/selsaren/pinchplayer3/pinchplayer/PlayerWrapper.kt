package nl.selsaren.pinchplayer3.pinchplayer

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

/**
 * The player the session is given; it forwards every call to the active player.
 */
internal class PlayerWrapper(player: Player) : ForwardingPlayer(player)
