/*
 * Exposes the navigator's destinations and a badge flag for the home screen. The badge is shown
 * only while the preference stream reports true and the personalization item has not yet been
 * selected.
 */
package nl.fd.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.ui.page.PageVisibilityController
import nl.fdmg.fd.R
import app.auth.UserPreferences

class HomeActivityViewModel(
    navigator: PageVisibilityController,
    settingsRepository: UserPreferences
) : ViewModel() {
    val destinations = navigator.state

    private val showBadgeState = MutableStateFlow(false)
    /**
     * Eagerly starts collecting in viewModelScope at once; until the first emission, the value is
     * the isLoggedIn flag.
     */
    private val badgeFlow: StateFlow<Boolean> = settingsRepository.observeConsent()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = settingsRepository.isLoggedIn
        )

    val showBadge: LiveData<Boolean> = combine(showBadgeState, badgeFlow) { isShown, hasUnread ->
        !isShown && hasUnread
    }.asLiveData()

    /**
     * Selecting personalization hides the badge for the rest of this ViewModel's life, because
     * nothing resets showBadgeState.
     */
    fun onNavigationItemSelected(itemId: Int) {
        if (itemId == R.id.navigation_personalization) {
            showBadgeState.value = true
        }
    }
}
