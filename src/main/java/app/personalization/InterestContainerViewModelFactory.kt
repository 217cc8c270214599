/*
 * Builds InterestContainerViewModel from the tracker, cache and visibility controller it holds;
 * create ignores modelClass and casts the result unchecked to whatever T is requested.
 */
package app.personalization

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.ScreenTracker
import app.ui.page.PageVisibilityController
import nl.fd.personalization.ui.InterestContainerViewModel

class InterestContainerViewModelFactory(
    private val appSettingsRepository: ScreenTracker,
    private val interestOverviewCache: InterestOverviewCache,
    private val navigator: PageVisibilityController,
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InterestContainerViewModel(appSettingsRepository, interestOverviewCache, navigator) as T
    }
}
