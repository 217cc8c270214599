package nl.fd.ui.fragment

import app.user.UserInfo

/**
 * Describes the overall state of the account page.
 */
sealed class AccountState {
    object LoggedOut : AccountState()
    /**
     * userInfo may still be null while logged in.
     */
    data class LoggedIn(
        val userInfo: UserInfo?,
        val isLoggingOut: Boolean
    ) : AccountState()
}
