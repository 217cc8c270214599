/*
 * Login screen state: navigation events come straight from the navigator's LiveData, and password
 * login starts enabled only when preferences do not report offline. Creating it calls showHelp.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.UserPreferences
import app.glide.SingleUseValue

class LoginViewModel(
    settingsRepository: UserPreferences,
    loginNavigator: LoginNavigator
) : ViewModel() {

    val navigationEvents: LiveData<SingleUseValue<LoginNavigationEvent>> = loginNavigator.state
    private val mutablePasswordLoginEnabled: MutableLiveData<SingleUseValue<Boolean>> = MutableLiveData(SingleUseValue(!settingsRepository.isOffline))
    val passwordLoginEnabled: LiveData<SingleUseValue<Boolean>> = mutablePasswordLoginEnabled

    init {
        loginNavigator.showHelp()
    }
}
