/*
 * Provides a MaxiPlayerViewModel built on the player repository. Create ignores modelClass and
 * returns that view model cast to T.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.player.PlayerRepository

/**
 * Factory for creating MaxiPlayerViewModel initialised with a player.
 */
class MaxiPlayerViewModelFactory(
    private val playerRepository: PlayerRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MaxiPlayerViewModel(playerRepository) as T
}
