/*
 * Supplies the account page's view model through ViewModelProvider. It holds the analytics, auth
 * state, user info, logout and navigation dependencies and passes each one unchanged to
 * AccountViewModel whenever the provider asks for an instance.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.di.LogoutAction
import nl.fd.data.service.AnalyticsService
import app.ui.page.AccountNavigator
import app.auth2.AuthStateProvider
import app.auth2.UserInfoProvider

/**
 * Creates [AccountViewModel].
 */
class AccountViewModelFactory(
    private val analyticsService: AnalyticsService,
    private val loggedInStatus: AuthStateProvider,
    private val userInfoStatus: UserInfoProvider,
    private val logOutHelper: LogoutAction,
    private val accountNavigator: AccountNavigator
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds an AccountViewModel, which the unchecked cast hands
     * back as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccountViewModel(
            analyticsService = analyticsService,
            loggedInStatus = loggedInStatus,
            userInfoStatus = userInfoStatus,
            logOutHelper = logOutHelper,
            accountNavigator = accountNavigator
        ) as T
}
