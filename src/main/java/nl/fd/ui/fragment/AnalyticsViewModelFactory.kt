/*
 * Builds a view model from the injected analytics service and account navigator.
 */
package nl.fd.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.page.AccountNavigator
import nl.fd.data.service.AnalyticsService

class AnalyticsViewModelFactory(
        private val analyticsService: AnalyticsService,
        private val accountNavigator: AccountNavigator) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = CopyrightAndPrivacyViewModel(analyticsService, accountNavigator) as T
}
