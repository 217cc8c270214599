/*
 * Keeps the password, loading flag, last error and logged-in flag as separate flows and combines
 * them into one UI state exposed as LiveData. Login runs once at a time in the view model scope,
 * calling the repository with the stored username and the current password. An Empty result counts
 * as success: the button shows finished, then after a short pause the navigator closes the screen.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import auth.di.AuthRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.fd.ui.view.PrimaryButtonState
import app.auth.AuthResult

internal class LoginPasswordViewModel(
    private val username: String,
    private val loginNavigator: LoginNavigator,
    private val authenticationHelper: AuthRepository,
) : ViewModel() {

    /**
     * Tracks the running login so repeated taps are ignored while it is active.
     */
    private var loginJob: Job? = null

    private val password = MutableStateFlow("")
    private val loggedIn = MutableStateFlow(false)
    private val error = MutableStateFlow<AuthResult.Error?>(null)
    private val loading = MutableStateFlow(false)

    val uiState = combine(password, loading, error, loggedIn) { password, loading, error, loggedIn ->
        val buttonState = when {
            loggedIn -> PrimaryButtonState.Finished
            loading -> PrimaryButtonState.Loading
            password.trim().isNotEmpty() -> PrimaryButtonState.Enabled
            else -> PrimaryButtonState.Disabled
        }

        LoginPasswordUiState(
            username,
            buttonState,
            error,
        )
    }.asLiveData()

    fun onHelp() {
        loginNavigator.showHome()
    }

    fun onPasswordReset() {
        loginNavigator.showRegister()
    }

    fun login() {
        if (loginJob?.isActive == true) {
            return
        }
        loginJob = viewModelScope.launch {
            loading.value = true

            // The password is read once at launch, so edits during the request do not change what
            // is sent.
            val password = password.value
            val authResult = authenticationHelper.authenticateWithCredentials(username, password)
            loading.value = false

            // Any non-error result clears the previous error.
            error.value = authResult as? AuthResult.Error

            if (authResult is AuthResult.Empty) {
                loggedIn.value = true
                // Briefly show the finished state before closing
                delay(700L)

                loginNavigator.close()
            }
        }
    }

    fun updatePassword(password: String) {
        // Skipping unchanged text keeps a shown error from being cleared without a real edit.
        if (this.password.value == password) {
            return
        }
        this.password.value = password
        // Any real password change hides the last login error.
        this.error.value = null
    }
}
