/*
 * Builds a LoginPasswordViewModel for one username and passes it the navigator and the auth
 * repository. Create ignores modelClass and casts the result to T unchecked.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.di.AuthRepository

internal class LoginPasswordViewModelFactory(
    private val username: String,
    private val loginNavigator: LoginNavigator,
    private val authenticationHelper: AuthRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LoginPasswordViewModel(username, loginNavigator, authenticationHelper) as T
}
