package player

import app.audio.Track
import app.player.model.AudioState

/**
 * What an article's audio rows read from the player (NativeArticleViewModel.items): the texts of the
 * episode playing and its track.
 */
data class PlayerState(val selectedItem: AudioState.Content, val track: Track)
