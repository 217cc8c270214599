package nl.fd.ui.fragment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.GA4PageViewEvent
import app.ui.page.AccountNavigator
import kotlinx.coroutines.launch
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.service.AnalyticsService
import tracking.PageCategory
import tracking.PageName

class CopyrightAndPrivacyViewModel(
    private val analyticsService: AnalyticsService,
    private val accountNavigator: AccountNavigator
) : ViewModel() {

    fun goToConsentManager() {
        viewModelScope.launch {
            accountNavigator.goToConsentManager()
        }
    }

    fun goToPrivacy() {
        viewModelScope.launch {
            accountNavigator.goToPrivacy()
        }
    }

    fun goToCopyright() {
        viewModelScope.launch {
            accountNavigator.goToCopyright()
        }
    }

    fun trackScreen(context: Context) {
        // Every call reports the same shared page event; the fragment triggers it on each resume.
        analyticsService.trackPageView(page, null, context)
    }

    companion object {
        /**
         * Held in the companion object, so one event instance is shared by all instances of this
         * view model.
         */
        private val page = GA4PageViewEvent(
            "Copyright & Privacy",
            PageCategory.Settings,
            PageType.MY_FD,
            PageName.CopyrightAndPrivacy
        )
    }

}
