/*
 * Builds the interest overview view model from the news API, the shared overview cache and the
 * refresh trigger manager, wrapping the content resolver in a new event service.
 */
package app.personalization

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.NewsApi
import events.EventService
import refresh.RefreshTriggerManager
import nl.fd.personalization.ui.InterestOverviewViewModel

class InterestOverviewViewModelFactory(
    private val dataService: NewsApi,
    private val contentResolver: ContentResolver,
    private val interestOverviewCache: InterestOverviewCache,
    private val refreshTriggerManager: RefreshTriggerManager,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass: every request gets a new InterestOverviewViewModel, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        InterestOverviewViewModel(
            dataService,
            EventService(contentResolver),
            interestOverviewCache,
            refreshTriggerManager
        ) as T
}
