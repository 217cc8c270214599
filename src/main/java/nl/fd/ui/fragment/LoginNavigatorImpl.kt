/*
 * Turns each login navigation request into a LoginNavigationEvent, wraps it in a new
 * SingleUseValue and publishes it on one LiveData that the login screens observe. Every method
 * only replaces the current value.
 */
package nl.fd.ui.fragment

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.glide.SingleUseValue
import nl.fd.data.repository.CheckAccount

internal class LoginNavigatorImpl : LoginNavigator {
    /**
     * Kept private so that only these methods can post events. Setting value must happen on the
     * main thread, and observers that are inactive receive only the latest event.
     */
    private val mutableState = MutableLiveData<SingleUseValue<LoginNavigationEvent>>()
    override val state: LiveData<SingleUseValue<LoginNavigationEvent>> = mutableState

    override fun submitUsername(username: String) {
        mutableState.value = SingleUseValue(LoginNavigationEvent.Password(username))
    }

    override fun showHelp() {
        mutableState.value = SingleUseValue(LoginNavigationEvent.Help)
    }

    override fun close() {
        mutableState.value = SingleUseValue(LoginNavigationEvent.Close)
    }

    override fun submitSso(username: String, checkAccount: CheckAccount) {
        mutableState.value = SingleUseValue(LoginNavigationEvent.SSO(username, checkAccount))
    }

    override fun startSsoIdp(uri: Uri) {
        mutableState.value = SingleUseValue(LoginNavigationEvent.SSOIdp(uri))
    }

    override fun showRegister() {
        mutableState.value = SingleUseValue(LoginNavigationEvent.Register)
    }

    override fun showHome() {
        mutableState.value = SingleUseValue(LoginNavigationEvent.Home)
    }
}
