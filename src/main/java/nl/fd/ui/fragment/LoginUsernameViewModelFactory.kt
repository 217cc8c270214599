/*
 * Creates a LoginUsernameViewModel from the stored login reason, navigator and session. modelClass
 * is ignored, so the unchecked cast only suits requests for that model.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.SessionApi

class LoginUsernameViewModelFactory(
    private val loginReason: LoginReason,
    private val navigator: LoginNavigator,
    private val userService: SessionApi
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginUsernameViewModel(
            loginReason = loginReason,
            navigator = navigator,
            userService = userService
        ) as T
    }
}
