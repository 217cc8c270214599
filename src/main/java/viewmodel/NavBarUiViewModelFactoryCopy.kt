/*
 * Supplies ViewModelProvider with a NavBarUiViewModelCopy made from the three services stored in
 * this factory.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ConnectivityChecker
import app.analytics.SessionApi
import events.EventService

class NavBarUiViewModelFactoryCopy(
    private val userService: SessionApi,
    private val eventService: EventService,
    private val connectivityService: ConnectivityChecker
) : ViewModelProvider.Factory {
    /**
     * modelClass plays no part: every call makes a new NavBarUiViewModelCopy and casts it to T
     * without checking.
     */
    override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
        return NavBarUiViewModelCopy(userService, eventService, connectivityService) as T
    }
}
