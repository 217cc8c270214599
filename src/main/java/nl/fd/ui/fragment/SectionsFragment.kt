/*
 * Shows a grid of site sections, opens the matching web page for each button, and reports a
 * sections page view to analytics. Four fixed buttons open the market, podcasts, personal and
 * books pages. The seven numbered section buttons share onSectionClick, which picks the section
 * path by the view's id. A page view is sent when the fragment becomes visible while resumed. A
 * page leave is sent when it pauses or is hidden while resumed, so views and leaves pair up under
 * one screen name. Content padding follows a mini player visibility view model.
 */
package nl.fd.ui.fragment

import app.analytics.events.GA4PageViewEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.Lazy
import javax.inject.Inject
import logging.Logger
import logging.LoggerFactory
import nl.fd.app.FdApplication
import nl.fd.app.util.observeMiniPlayerContentPadding
import nl.fd.data.entity.ArticleSection
import nl.fd.data.entity.analytics.ScreenName
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.service.AnalyticsService
import nl.fd.ui.PageNavigator
import nl.fdmg.fd.R
import tracking.PageCategory
import tracking.PageName
import app.ui.binding.SectionsBinding
import app.glide.Urls

class SectionsFragment : DisposingFragment() {

    private lateinit var binding: SectionsBinding

    private val screenName: ScreenName = ScreenName.SECTIONS

    @Inject lateinit var analyticsService: Lazy<AnalyticsService>
    @Inject lateinit var miniPlayerHostViewModelFactory: PlayerVisibilityViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both injected fields are set before any later
        // lifecycle callback uses them.
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SectionsBinding.inflate(layoutInflater, viewGroup, false)
        binding.marketButton.setOnClickListener { openMarketUrl() }
        binding.podcastsButton.setOnClickListener { openPodcastsUrl() }
        binding.personalButton.setOnClickListener { openPersonalUrl() }
        binding.booksButton.setOnClickListener { openBooksUrl() }
        // These buttons are routed by view id, not by binding name, so the layout ids must match
        // the cases in onSectionClick.
        binding.sectionButton2.setOnClickListener(::onSectionClick)
        binding.sectionButton3.setOnClickListener(::onSectionClick)
        binding.sectionButton4.setOnClickListener(::onSectionClick)
        binding.sectionButton5.setOnClickListener(::onSectionClick)
        binding.sectionButton6.setOnClickListener(::onSectionClick)
        binding.sectionButton7.setOnClickListener(::onSectionClick)
        binding.sectionButton1.setOnClickListener(::onSectionClick)

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            trackScreenView()
        } else if (isResumed) {
            stopScreenTracking()
        }
    }

    override fun onPause() {
        super.onPause()
        stopScreenTracking()
    }

    override fun onResume() {
        super.onResume()
        // A fragment that resumes while hidden is not counted; onHiddenChanged tracks it once it
        // is shown.
        if (!isHidden) {
            trackScreenView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpMiniPlayer()
    }

    private fun setUpMiniPlayer() {
        // The view model is scoped to this fragment, so it is created again for each new fragment
        // instance.
        val viewModel: PlayerVisibilityViewModel = ViewModelProvider(this, miniPlayerHostViewModelFactory)[PlayerVisibilityViewModel::class.java]
        observeMiniPlayerContentPadding(viewModel, binding.root)
    }

    private fun openMarketUrl() {
        // Each path is appended directly to Urls.siteUrl with no separator added, so for example
        // "beurs" becomes the site URL followed by beurs.
        PageNavigator.openUrl(context, "${Urls.siteUrl}beurs")
    }

    private fun openBooksUrl() {
        PageNavigator.openUrl(context, "${Urls.siteUrl}boeken")
    }

    private fun openPersonalUrl() {
        PageNavigator.openUrl(context, "${Urls.siteUrl}persoonlijk")
    }

    private fun openPodcastsUrl() {
        // The query parameter is part of the URL handed to PageNavigator.
        PageNavigator.openUrl(context, "${Urls.siteUrl}podcasts?miniPlayer=true")
    }

    private fun openSectionUrl(section: String) {
        PageNavigator.openUrl(context, "${Urls.siteUrl}$section")
    }

    private fun onSectionClick(view: View) {
        // Each known id maps to one ArticleSection path, so sectionButton1 opens whichever section
        // its layout id names.
        when (view.id) {
            R.id.section_button_corporate -> openSectionUrl(ArticleSection.CORPORATE.path)
            R.id.section_button_economy -> openSectionUrl(ArticleSection.ECONOMY.path)
            R.id.section_button_financial_markets -> openSectionUrl(ArticleSection.FINANCIAL_MARKETS.path)
            R.id.section_button_opinion -> openSectionUrl(ArticleSection.OPINION.path)
            R.id.section_button_politics -> openSectionUrl(ArticleSection.POLITICS.path)
            R.id.section_button_society -> openSectionUrl(ArticleSection.SOCIETY.path)
            R.id.section_button_tech -> openSectionUrl(ArticleSection.TECH_AND_INNOVATION.path)
            else -> logger.trace("Invalid method call. Not a section button")
        }
    }

    private fun trackScreenView() {
        val event = GA4PageViewEvent(
            pageTitle = "Secties",
            pageCategory = PageCategory.Sections,
            pageType = PageType.SECTIONS,
            pageSubType = PageName.Sections
        )
        // The same screenName is passed here and to trackPageLeave, so each view and its leave
        // refer to one screen.
        analyticsService.get().trackPageView(event, screenName, context)
    }

    private fun stopScreenTracking() {
        analyticsService.get().trackPageLeave(screenName)
    }

    companion object {

        /**
         * Inside the companion, this refers to the companion object, so the logger is keyed on the
         * companion's class rather than on SectionsFragment itself.
         */
        private val logger: Logger = LoggerFactory.getLogger(this::class.java)
    }
}
