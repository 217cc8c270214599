/*
 * Creates a PlayerVisibilityViewModel from the player repository for ViewModelProvider. It ignores
 * modelClass and casts the result to T unchecked.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.player.PlayerRepository

class PlayerVisibilityViewModelFactory(
    private val playerRepository: PlayerRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PlayerVisibilityViewModel(playerRepository) as T
}
