/*
 * Injectable ViewModel factory that builds a NewspapersViewModel from the injected news,
 * connectivity and session services.
 */
package app.newspaper.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ConnectivityChecker
import app.analytics.NewsApi
import app.analytics.SessionApi
import nl.fd.newspaperreader.ui.NewspapersViewModel
import javax.inject.Inject

class NewspapersViewModelFactory @Inject constructor(
    private val dataService: NewsApi,
    private val connectivityService: ConnectivityChecker,
    private val userService: SessionApi
    ) : ViewModelProvider.Factory  {
    /**
     * The requested class is not checked: whatever modelClass is asked for, a NewspapersViewModel
     * is returned and cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NewspapersViewModel(
            dataService,
            connectivityService,
            userService
        ) as T
    }
}
