/*
 * Passes the navigator and user preferences into a new LoginViewModel; the requested modelClass is
 * never checked before the unchecked cast.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserPreferences

class LoginViewModelFactory(
    private val loginNavigator: LoginNavigator,
    private val settingsRepository: UserPreferences
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(
            settingsRepository = settingsRepository,
            loginNavigator = loginNavigator
        ) as T
    }
}
