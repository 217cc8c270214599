/*
 * Gives ViewModelProvider NavigationViewModel instances that all share this factory's single
 * AccountNavigator, whatever modelClass is requested.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.page.AccountNavigator

class NavigationViewModelFactory(private val navigator: AccountNavigator) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
        return NavigationViewModel(navigator) as T
    }
}
