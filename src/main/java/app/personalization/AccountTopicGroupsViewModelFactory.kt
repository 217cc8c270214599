/*
 * Builds the account topic groups view model from the news API and returns it for any requested
 * class through an unchecked cast.
 */
package app.personalization

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.NewsApi
import nl.fd.personalization.ui.AccountTopicGroupsViewModel

class AccountTopicGroupsViewModelFactory(
    private val dataService: NewsApi
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccountTopicGroupsViewModel(dataService) as T
}
