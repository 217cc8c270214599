package app.personalization

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.NewsApi
import app.auth.UserPreferences
import app.ui.page.PageVisibilityController
import nl.fd.personalization.ui.InterestSuggestionsOverviewViewModel

/**
 * Helps create the InterestSuggestionsOverviewViewModel.
 *
 * We simply need to pass the Navigator as a Dependency over here to be provided with those objects every time we get a new ViewModel instantiated
 * for the screen.
 */
class OverviewViewModelFactory(private val navigator: PageVisibilityController, private val interestOverviewCache: InterestOverviewCache, private val dataService: NewsApi, private val settingsRepository: UserPreferences) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds InterestSuggestionsOverviewViewModel, so the unchecked
     * cast holds only when that class or a supertype is requested. Every call creates a new
     * instance.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InterestSuggestionsOverviewViewModel(navigator, interestOverviewCache, dataService, settingsRepository) as T
    }
}
