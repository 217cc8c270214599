/*
 * Builds an InterestAllArticlesViewModel from the injected dependencies. Each call creates a new
 * EventService over the content resolver, so instances made by this factory do not share one.
 */
package app.personalization

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import events.EventService
import refresh.RefreshTriggerManager
import nl.fd.personalization.ui.InterestAllArticlesViewModel

/**
 * Helps create the InterestAllArticlesViewModel.
 */
class AllArticlesViewModelFactory(
    private val contentResolver: ContentResolver,
    private val pagerHelper: PagerHelper,
    private val refreshTriggerManager: RefreshTriggerManager,
    private val interestOverviewCache : InterestOverviewCache,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never consulted and the result is cast to T without a check, so callers
        // must ask for InterestAllArticlesViewModel.
        return InterestAllArticlesViewModel(pagerHelper, EventService(contentResolver), refreshTriggerManager, interestOverviewCache) as T
    }
}
