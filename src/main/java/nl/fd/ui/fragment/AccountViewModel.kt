/*
 * Exposes the account screen's state as LiveData built from the login status, a local logging-out
 * flag and the user info, and forwards navigation and analytics calls. A collector started in init
 * keeps the login flag in step with the auth provider. logOut raises the logging-out flag before
 * running the logout action, and the collector lowers it once the auth state turns false.
 */
package nl.fd.ui.fragment

import app.analytics.events.GA4PageViewEvent
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth2.AuthStateProvider
import app.auth2.UserInfoProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.ui.page.AccountNavigator
import nl.fd.data.entity.analytics.ScreenName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.service.AnalyticsService
import auth.di.LogoutAction
import tracking.PageCategory
import tracking.PageName

class AccountViewModel(
    private val analyticsService: AnalyticsService,
    loggedInStatus: AuthStateProvider,
    userInfoStatus: UserInfoProvider,
    private val logOutHelper: LogoutAction,
    private val accountNavigator: AccountNavigator,
) : ViewModel() {

    /**
     * Seeded with the provider's current value so combine has a login value before the init
     * collector first runs.
     */
    private val loggedIn = MutableStateFlow(loggedInStatus.authState.value)
    private val loggingOut = MutableStateFlow(false)

    /**
     * Emits nothing until all three sources have a value; when logged out, user info and the
     * logging-out flag are dropped.
     */
    val uiState = combine(loggedIn, loggingOut, userInfoStatus.userInfo) { isLoggedIn, isLoggingOut, userInfo ->
        if (isLoggedIn) AccountState.LoggedIn(userInfo, isLoggingOut) else AccountState.LoggedOut
    }.distinctUntilChanged().asLiveData()

    init {
        viewModelScope.launch {
            loggedInStatus.authState.collect {
                // Mirror the auth state; a completed logout resets the logging-out flag
                loggedIn.value = it
                if (!it) loggingOut.value = false
            }
        }
    }

    fun openSettings() = accountNavigator.openSettings()

    fun openOrders() = accountNavigator.openOrders()

    fun openProfile() = accountNavigator.openProfile()

    fun openAddresses() = accountNavigator.openAddresses()

    fun openSubscriptions() = accountNavigator.openSubscriptions()

    fun logOut() {
        // Calls made while a logout is still pending return without running the action again.
        if (loggingOut.value) return
        loggingOut.value = true
        logOutHelper.perform()
    }

    fun trackMoreScreen() = analyticsService.onScreen(ScreenName.MEER)

    fun trackPageView(context: Context) = analyticsService.trackPageView(myFdPage, ScreenName.MEER, context)

    companion object {
        // One event instance is shared by every trackPageView call.
        private val myFdPage = GA4PageViewEvent("Mijn fd", PageCategory.Account, PageType.MY_FD, PageName.MyFd)
    }
}
