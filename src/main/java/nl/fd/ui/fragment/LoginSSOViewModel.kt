/*
 * Drives the SSO login screen by merging three state flows into one UI state and running
 * code-based authentication. Construction starts a collector on AuthCodeSource. Each non-null code
 * triggers authenticate and is then cleared. authenticate toggles error, loading and finished,
 * which the combined flow maps to a button state. A successful result shows the finished state
 * briefly before closing the navigator, and the click handlers hand off directly to
 * LoginNavigator.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthCodeSource
import auth.di.AuthRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import nl.fd.data.repository.CheckAccount
import nl.fd.ui.view.PrimaryButtonState
import nl.fdmg.fd.R
import app.auth.AuthResult
import app.auth3.getLoginUri

class LoginSSOViewModel(
    private val username: String,
    private val checkAccount: CheckAccount,
    private val loginNavigator: LoginNavigator,
    private val ssoCodeHolder: AuthCodeSource,
    private val authenticationHelper: AuthRepository,
) : ViewModel() {

    private val loading = MutableStateFlow(false)
    private val finished = MutableStateFlow(false)
    private val error = MutableStateFlow<Int?>(null)
    private var job: Job? = null

    /**
     * combine emits once all three flows have their initial values, and again on every change.
     * Finished outranks Loading. For example, on success finished becomes true while loading is
     * still true, so the state is Finished with the password button disabled. When loading returns
     * to false, the state stays Finished and the button is enabled.
     */
    val uiState: LiveData<LoginSSOUiState> = combine(error, loading, finished) { errorMessage, isLoading, isFinished ->
        val state = when {
            isFinished -> PrimaryButtonState.Finished
            isLoading -> PrimaryButtonState.Loading
            else -> PrimaryButtonState.Enabled
        }
        LoginSSOUiState(
            username,
            checkAccount.ssoInfo?.message,
            checkAccount.ssoInfo?.companyName ?: "",
            checkAccount.ssoInfo?.idp,
            errorMessage,
            state,
            !isLoading,
        )
    }.asLiveData()

    init {
        collectSsoCodes()
    }

    private fun authenticate(authCode: String) {
        // A code that arrives while an earlier job is active is dropped, because the collector
        // still clears it.
        if (job?.isActive == true) return
        error.value = null
        loading.value = true
        job = viewModelScope.launch {
            val status = authenticationHelper.authenticateWithCode(authCode)
            // Any other result only resets loading.
            when {
                status is AuthResult.Error -> {
                    error.value = R.string.login_via_sso_error
                }
                status == AuthResult.Empty -> {
                    finished.value = true
                    // The 700 ms pause keeps the finished state visible before the navigator
                    // closes.
                    delay(700L)
                    loginNavigator.close()
                }
            }
            loading.value = false
        }
    }

    private fun collectSsoCodes() {
        viewModelScope.launch {
            // filterNotNull skips the null that clear leaves behind. authenticate only launches a
            // job, so clear runs straight away rather than after authentication finishes.
            ssoCodeHolder.code.filterNotNull().collect {
                authenticate(it)
                ssoCodeHolder.clear()
            }
        }
    }

    fun onLoginClick() {
        loginNavigator.showHome()
    }

    fun onContinueClick() {
        loginNavigator.submitUsername(username)
    }

    fun onOpenSsoClick() {
        // Nothing happens when either ssoInfo or idp is null.
        checkAccount.ssoInfo?.idp?.let {
            loginNavigator.startSsoIdp(it.getLoginUri())
        }
    }

}
