package nl.fd.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.player.PlayerRepository

class PlayerVisibilityViewModel(
    playerRepository: PlayerRepository
) : ViewModel() {
    /**
     * True while the player holds something to play; asLiveData collects the flow only while
     * observed.
     */
    val playerVisible: LiveData<Boolean> = playerRepository.hasQueue.asLiveData()
}
