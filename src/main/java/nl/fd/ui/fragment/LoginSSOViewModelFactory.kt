/*
 * Builds a LoginSSOViewModel from the username and collaborators fixed at construction, whatever
 * modelClass is requested. The cast to T is unchecked, so it only works when LoginSSOViewModel or
 * one of its supertypes is requested.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AuthCodeSource
import auth.di.AuthRepository
import nl.fd.data.repository.CheckAccount

class LoginSSOViewModelFactory(
    private val username: String,
    private val checkAccount: CheckAccount,
    private val loginNavigator: LoginNavigator,
    private val ssoCodeHolder: AuthCodeSource,
    private val authenticationHelper: AuthRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginSSOViewModel(
            username = username,
            checkAccount = checkAccount,
            loginNavigator = loginNavigator,
            ssoCodeHolder = ssoCodeHolder,
            authenticationHelper = authenticationHelper
        ) as T
    }
}
