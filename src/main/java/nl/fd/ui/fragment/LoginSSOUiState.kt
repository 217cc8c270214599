/*
 * Immutable snapshot of the single-sign-on login screen; errorMessage is a string resource id, or
 * null when no error is shown.
 */
package nl.fd.ui.fragment

import androidx.annotation.StringRes
import nl.fd.ui.view.PrimaryButtonState

data class LoginSSOUiState(
    val username: String,
    val infoMessage: String?,
    val ssoButtonSuffix: String,
    val idpId: String?,
    @StringRes val errorMessage: Int?,
    val ssoButtonState: PrimaryButtonState,
    val passwordButtonEnabled: Boolean
)
