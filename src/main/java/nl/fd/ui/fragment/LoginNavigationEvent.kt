package nl.fd.ui.fragment

import android.net.Uri
import nl.fd.data.repository.CheckAccount

/**
 * Represents the possible outcomes of [LoginNavigator.state].
 */
sealed class LoginNavigationEvent {
    /**
     * We are ready to used the finished login data.
     */
    object Home : LoginNavigationEvent()

    /**
     * We are just closing.
     */
    object Close : LoginNavigationEvent()

    /**
     * User needs to register.
     */
    object Register : LoginNavigationEvent()

    /**
     * User should enter their password.
     */
    data class Password(val username: String) : LoginNavigationEvent()

    /**
     * User be sent to the SSO entry page.
     */
    data class SSO(
        val username: String,
        val checkAccount: CheckAccount
    ) : LoginNavigationEvent()

    /**
     * User should be sent to the external identity provider.
     *
     * @param uri The authorization url
     */
    data class SSOIdp(val uri: Uri) : LoginNavigationEvent()

    /**
     * User is asking where to find help with their login.
     */
    object Help : LoginNavigationEvent()
}
