package app.ui.page

import app.glide.SingleUseValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.NavigationEvent

/**
 * Turns the account screens' buttons into one-off navigation events for AccountActivity. One
 * instance is shared by the activity and its fragments.
 */
class AccountNavigator {
    private val mutableEvents = MutableStateFlow(SingleUseValue(NavigationEvent.NO_NAVIGATION))
    val events: Flow<SingleUseValue<NavigationEvent>> = mutableEvents

    /** Opens the account page itself. */
    fun init() = emit(NavigationEvent.OPEN_ACCOUNT)

    fun openProfile() = emit(NavigationEvent.OPEN_LOGIN)

    fun openAddresses() = emit(NavigationEvent.OPEN_FAVORITES)

    fun openSettings() = emit(NavigationEvent.OPEN_ALERT_SETTINGS)

    fun openOrders() = emit(NavigationEvent.OPEN_COPYRIGHT_FRAGMENT)

    fun openSubscriptions() = emit(NavigationEvent.OPEN_SERVICE_LINK)

    fun goToConsentManager() = emit(NavigationEvent.SHOW_CONSENT)

    fun goToPrivacy() = emit(NavigationEvent.OPEN_PRIVACY_LINK)

    fun goToCopyright() = emit(NavigationEvent.OPEN_COPYRIGHT_LINK)

    private fun emit(event: NavigationEvent) {
        mutableEvents.value = SingleUseValue(event)
    }
}
