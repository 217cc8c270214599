package nl.fd.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.auth.ArticleViewModel

class PlayerVisibilityViewModel(
    playerRepository: ArticleViewModel
) : ViewModel() {
    /**
     * Mirrors isMuted(); asLiveData collects the flow only while observed.
     */
    val isPlayerVisible: LiveData<Boolean> = playerRepository.isMuted().asLiveData()
}
