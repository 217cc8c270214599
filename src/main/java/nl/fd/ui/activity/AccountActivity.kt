/*
 * Hosts account screens in a single fragment container and turns one-off events from a
 * NavigationViewModel into fragment swaps, activity launches or opened web pages. onCreate injects
 * dependencies first, then sets the layout, starts the consent library and creates the view model,
 * whose factory is one of the injected fields. Every event maps to one private handler, and
 * NO_NAVIGATION does nothing. The three web handlers build a link from Urls.publisherUrl plus a
 * path, allow the web activity, parse it and hand the result to PageNavigator.
 */
package nl.fd.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.glide.Urls
import app.ui.binding.AcFragmentContainerBinding
import javax.inject.Inject
import navigation.NavigationEvent
import nl.fd.app.ConsentManager
import nl.fd.app.FdApplication
import nl.fd.app.util.lazyViewBinding
import nl.fd.app.util.observeOneOffEvent
import nl.fd.data.entity.ArticleCategory
import nl.fd.data.entity.WebLink
import nl.fd.ui.PageNavigator
import nl.fd.ui.PageUrlParser
import nl.fd.ui.fragment.AccountFragment
import nl.fd.ui.fragment.CopyrightAndPrivacyFragment
import viewmodel.NavigationViewModel
import viewmodel.NavigationViewModelFactory

class AccountActivity : BaseActivity() {
    @Inject
    lateinit var consentManager: ConsentManager

    @Inject
    lateinit var viewModelFactory: NavigationViewModelFactory

    private lateinit var viewModel: NavigationViewModel
    private val binding by lazyViewBinding { AcFragmentContainerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything below reads consentManager or viewModelFactory, since reading
        // an unset lateinit field throws.
        FdApplication.get(this).appComponent.inject(this)
        setContentView(binding.root)
        consentManager.initConsentLib(this)
        // No fragment is added here, so the container stays empty until an OPEN_ACCOUNT event
        // arrives.
        setupViewModel()
    }

    private fun setupViewModel() {
        // Owned by this activity, so the same view model instance outlives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[NavigationViewModel::class.java]
        viewModel.navigationEvents.observeOneOffEvent(this) { navigationEvent ->
            when (navigationEvent) {
                NavigationEvent.OPEN_ACCOUNT -> showAccountFragment()
                NavigationEvent.OPEN_ALERT_SETTINGS -> openAlertSettings()
                NavigationEvent.OPEN_COPYRIGHT_FRAGMENT -> showCopyrightFragment()
                NavigationEvent.OPEN_COPYRIGHT_LINK -> openCopyrightLink()
                NavigationEvent.OPEN_FAVORITES -> openFavorites()
                NavigationEvent.OPEN_LOGIN -> openLogin()
                NavigationEvent.OPEN_PRIVACY_LINK -> openPrivacyLink()
                NavigationEvent.OPEN_SERVICE_LINK -> openServiceLink()
                NavigationEvent.SHOW_CONSENT -> handleConsent()
                // Not handled on this screen.
                NavigationEvent.NO_NAVIGATION -> Unit
            }
        }
    }

    private fun handleConsent() { consentManager.showPrivacyManagerUI(activity = this) }

    private fun openAlertSettings() {
        startActivity(Intent(this, AlertSettingsActivity::class.java))
    }

    private fun showAccountFragment() {
        val detailFragment = AccountFragment.newInstance()
        supportFragmentManager.commit {
            // Not added to the back stack, so Back does not bring back the fragment this replaces.
            replace(binding.fragmentContainer.id, detailFragment, null)
        }
    }

    private fun showCopyrightFragment() {
        val detailFragment = CopyrightAndPrivacyFragment.newInstance()
        supportFragmentManager.commit {
            replace(binding.fragmentContainer.id, detailFragment, null)
            addToBackStack(null)
        }
    }

    private fun openPrivacyLink() {
        val link = WebLink.fromUrl(Urls.publisherUrl + "privacy")
        link.setAllowWebActivity(true)
        PageNavigator.openParsedUrl(this, PageUrlParser.parse(link))
    }

    private fun openCopyrightLink() {
        val link = WebLink.fromUrl(Urls.publisherUrl + "copyright")
        link.setAllowWebActivity(true)
        PageNavigator.openParsedUrl(this, PageUrlParser.parse(link))
    }

    private fun openLogin() {
        LoginActivity.start(this)
    }

    private fun openFavorites() {
        ArticleOverviewActivity.startCategory(this, ArticleCategory.FAVORITES, null)
    }

    private fun openServiceLink() {
        val link = WebLink.fromUrl(Urls.publisherUrl + "service")
        link.setAllowWebActivity(true)
        PageNavigator.openParsedUrl(this, PageUrlParser.parse(link))
    }

    companion object {
        /**
         * Sends a plain intent with no extras; what the screen shows depends only on the events
         * that follow.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountActivity::class.java))
        }
    }
}
