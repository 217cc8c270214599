package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.player.PlayerRepository

/**
 * Factory for creating HomeViewModel initialised with a player.
 */
class HomeViewModelFactory(
    private val playerRepository: PlayerRepository
) : ViewModelProvider.Factory {
    /**
     * Always builds a HomeViewModel whatever modelClass is; the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HomeViewModel(playerRepository) as T
}
