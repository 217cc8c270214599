/*
 * Holds the password screen's state: the username, the button state and an optional login error.
 */
package nl.fd.ui.fragment

import app.auth.AuthResult
import nl.fd.ui.view.PrimaryButtonState

data class LoginPasswordUiState(
    val username: String,
    val buttonState: PrimaryButtonState,
    val error: AuthResult.Error?
)
