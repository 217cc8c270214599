/*
 * Gives ViewModelProvider an ArticleNavBarStateViewModelCopy built from the five services this
 * factory keeps.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ConnectivityChecker
import app.analytics.NewsApi
import app.analytics.SessionApi
import events.EventService
import nl.fd.data.service.AnalyticsService

class ArticleNavBarViewModelFactoryCopy(
    private val dataService: NewsApi,
    private val userService: SessionApi,
    private val eventService: EventService,
    private val connectivityService: ConnectivityChecker,
    private val analyticsService: AnalyticsService
) : ViewModelProvider.Factory {
    /**
     * Whatever modelClass asks for, each call builds a new ArticleNavBarStateViewModelCopy and
     * casts it to T unchecked. Only requests for that class fit this factory.
     */
    override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
        return ArticleNavBarStateViewModelCopy(dataService, userService, eventService, connectivityService, analyticsService) as T
    }
}
