/*
 * Button state and optional error string resource for the username step.
 */
package nl.fd.ui.fragment

import androidx.annotation.StringRes
import nl.fd.ui.view.PrimaryButtonState

data class LoginUsernameUiState(
    val buttonState: PrimaryButtonState,
    @StringRes val errorMessage: Int?
)
