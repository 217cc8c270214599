/*
 * Turns the flows of ArticleNavBarViewModel into LiveData for the article navigation bar and
 * passes all five services straight to the superclass. Both exposed values are built once, when
 * the instance is constructed.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.analytics.ConnectivityChecker
import app.analytics.NewsApi
import app.analytics.SessionApi
import events.EventService
import app.glide.SingleUseValue
import nl.fd.data.service.AnalyticsService
import nl.fd.ui.activity.ArticleNavBarViewModel
import nl.fd.ui.activity.GiftingState

/**
 * ViewModel for the article navigation bar.
 *
 * - Builds [uiState] from flowArticleBars.
 * - Forwards pageState to [events].
 */
class ArticleNavBarStateViewModel(
    dataService: NewsApi,
    userService: SessionApi,
    eventService: EventService,
    connectivityService: ConnectivityChecker,
    analyticsService: AnalyticsService
) : ArticleNavBarViewModel(dataService, userService, eventService, connectivityService, analyticsService) {

    /**
     * asLiveData collects navBarUiState only while this LiveData has active observers, so state is
     * gathered only while the screen is observing it.
     */
    val uiState: LiveData<ArticleNavBarUiState> = navBarUiState.asLiveData()

    /**
     * pageState already emits SingleUseValue-wrapped GiftingState values, and they reach observers
     * in that form.
     */
    val events: LiveData<SingleUseValue<GiftingState>> = pageState.asLiveData()
}
