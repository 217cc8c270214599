/*
 * Lets ViewModelProvider create a HomeActivityViewModel from a stored PageVisibilityController and
 * UserPreferences.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.UserPreferences
import app.ui.page.PageVisibilityController
import nl.fd.ui.activity.HomeActivityViewModel

class HomeActivityViewModelFactory(
    private val navigator: PageVisibilityController,
    private val settingsRepository: UserPreferences
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, and each call returns a new HomeActivityViewModel cast to T without a
     * check.
     */
    override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
        return HomeActivityViewModel(navigator, settingsRepository) as T
    }
}
