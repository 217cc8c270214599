/*
 * Keeps the username screen's input, loading, checked and error values in four state flows and
 * combines them into one UI state exposed as LiveData. Editing the text clears the error and the
 * checked flag. Submitting calls SessionApi.checkAccount, marks the check finished, waits 700 ms,
 * then navigates on the SSO path when ssoInfo is present and on the plain username path otherwise.
 * Any exception shows a generic error instead.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import nl.fd.data.repository.CheckAccount
import nl.fd.ui.view.PrimaryButtonState
import nl.fdmg.fd.R
import app.analytics.SessionApi

class LoginUsernameViewModel(
    private val loginReason: LoginReason,
    private val navigator: LoginNavigator,
    private val userService: SessionApi,
) : ViewModel() {

    private val username = MutableStateFlow("")
    /**
     * Starts with an error only when the screen was opened for LoginReason.RefreshFailed, and
     * stays null otherwise.
     */
    private val errorMessage = MutableStateFlow(loginReason.errorForReason())
    private val loading = MutableStateFlow(false)
    private val accountChecked = MutableStateFlow(false)

    /**
     * The checks run in order, so during the post-check delay both finished and loading are true
     * and the button shows Finished. Text of only spaces trims to empty and gives Disabled.
     */
    val uiState: LiveData<LoginUsernameUiState> = combine(
        username,
        loading,
        accountChecked,
        errorMessage,
    ) { username, loading, finished, errorMessage ->
        val buttonState = when {
            finished -> PrimaryButtonState.Finished
            loading -> PrimaryButtonState.Loading
            username.trim().isEmpty() -> PrimaryButtonState.Disabled
            else -> PrimaryButtonState.Enabled
        }
        LoginUsernameUiState(buttonState, errorMessage)
    }.asLiveData()

    private fun LoginReason.errorForReason(): Int? = when (this) {
        LoginReason.RefreshFailed -> R.string.login_refresh_failed
        else -> null
    }

    private fun navigateAfterCheck(email: String, checkAccount: CheckAccount) {
        if (checkAccount.ssoInfo != null) {
            navigator.submitSso(email, checkAccount)
        } else {
            navigator.submitUsername(email)
        }
    }

    fun onUsernameChanged(newValue: String) {
        // Identical text returns early, so a repeated value does not clear the initial
        // refresh-failed error.
        if (username.value == newValue) return
        username.value = newValue
        errorMessage.value = null
        accountChecked.value = false
    }

    fun submitUsername() {
        val value = username.value
        // Ignores taps while a check is running and blank input, matching the Loading and Disabled
        // button states.
        if (loading.value || value.trim().isEmpty()) return
        viewModelScope.launch {
            loading.value = true
            try {
                val checkAccount = userService.checkAccount(value).await()
                accountChecked.value = true
                delay(700L)
                // A null response is replaced by CheckAccount(null) rather than treated as a
                // failure.
                navigateAfterCheck(value, checkAccount ?: CheckAccount(null))
            } catch (e: Exception) {
                errorMessage.value = R.string.login_error_unknown
            }
            // Reached after both success and failure. accountChecked stays true until the next
            // edit, so after success the button keeps showing Finished.
            loading.value = false
        }
    }
}
