package nl.fd.ui.fragment

import android.net.Uri
import androidx.lifecycle.LiveData
import app.glide.SingleUseValue
import nl.fd.data.repository.CheckAccount

/**
 * @see LoginNavigatorImpl
 */
interface LoginNavigator {
    /**
     * Exposes the description of the next [LoginNavigationEvent].
     */
    val state: LiveData<SingleUseValue<LoginNavigationEvent>>

    /**
     * Submits given [username] to continue with the password step.
     */
    fun submitUsername(username: String)

    /**
     * Shows login help screen.
     */
    fun showHelp()

    /**
     * Closing the login.
     */
    fun close()

    /**
     * The user has entered the address for SSO authentication.
     */
    fun submitSso(username: String, checkAccount: CheckAccount)

    /**
     * We are starting the SSO login procedure.
     */
    fun startSsoIdp(uri: Uri)

    /**
     * User should register.
     */
    fun showRegister()

    /**
     * Show user information.
     */
    fun showHome()
}
