/*
 * Exposes an AccountNavigator's events as LiveData and starts that navigator when the ViewModel is
 * created.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.glide.SingleUseValue
import app.ui.page.AccountNavigator
import navigation.NavigationEvent

class NavigationViewModel(navigator: AccountNavigator) : ViewModel() {
    val navigationEvents: LiveData<SingleUseValue<NavigationEvent>> = navigator.events.asLiveData()

    /**
     * Initializers run in declaration order, so navigationEvents already exists when
     * navigator.init() runs here.
     */
    init {
        navigator.init()
    }
}
