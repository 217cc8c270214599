/*
 * Decides whether the home screen shows the personalization badge by combining a stored setting
 * with whether the personalization item was selected, and exposes the navigator's events to the
 * screen.
 */
package nl.fd.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import fe.Navigator

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import nl.fdmg.fd.R

import yd.SettingsRepository

class HomeViewModel(
    navigator: Navigator,
    settingsRepository: SettingsRepository
) : ViewModel() {
    val navigationEvents = navigator.navigationEvents()

    private val personalizationSelected = MutableStateFlow(false)
    /**
     * Started eagerly and seeded with the current setting, so combine has a value before any
     * observer attaches.
     */
    private val showBadgeFlow = settingsRepository.personalizationBadgeFlow().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        settingsRepository.isPersonalizationBadgeEnabled()
    )

    // The badge stays visible while the setting is on and personalization has not been opened yet.
    val showBadge = combine(
        personalizationSelected,
        showBadgeFlow
    ) { personalizationSelectedValue, settingsFlagValue ->
        !personalizationSelectedValue && settingsFlagValue
    }.asLiveData()

    fun onNavigationItemSelected(itemId: Int) {
        if (itemId == R.id.navigation_personalization) {
            // Never reset here, so the badge stays hidden for this view model's lifetime.
            personalizationSelected.value = true
        }
    }
}
