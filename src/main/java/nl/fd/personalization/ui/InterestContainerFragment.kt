/*
 * Hosts the interest screens in a ViewPager2 and shows either the pager, a no-interests panel with
 * a topic-select button, or an interest-suggestions panel. onViewCreated wires the adapter, the
 * buttons, the view model's toggle state and the mini-player padding. The state observer then
 * picks the visible panel and the pager page. Dependencies are injected in onAttach, a page view
 * is tracked on each resume, and refresh requests are passed on to child fragments.
 */
package nl.fd.personalization.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.personalization.InterestContainerViewModelFactory
import javax.inject.Inject
import layouts.setVisible
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.app.util.observeMiniPlayerContentPadding
import nl.fd.data.entity.analytics.ScreenName
import app.analytics.events.GA4PageViewEvent
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.service.AnalyticsService
import app.ui.binding.InterestsBinding
import nl.fd.ui.PageNavigator
import nl.fd.ui.PageUrlParser
import nl.fd.ui.fragment.PlayerVisibilityViewModel
import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory
import nl.fd.ui.fragment.Refreshable
import nl.fd.ui.view.ToggleOption
import nl.fdmg.fd.R
import tracking.PageCategory
import tracking.PageName

class InterestContainerFragment : Fragment(R.layout.fg_interest_container), Refreshable {
  /**
   * Built lazily from requireView(), so it may only be read once the view exists.
   */
  private val binding by createAutoClearedValue { InterestsBinding.bind(requireView()) }

  @Inject
  lateinit var factory: InterestContainerViewModelFactory

  private lateinit var containerViewModel: InterestContainerViewModel

  @Inject
  lateinit var miniPlayerHostViewModelFactory: PlayerVisibilityViewModelFactory

  @Inject
  lateinit var analyticsService: AnalyticsService

  private var pageViewEvent: GA4PageViewEvent? = null

  private fun setupMiniPlayer() {
    val miniPlayerViewModel =
      ViewModelProvider(this, miniPlayerHostViewModelFactory).get(PlayerVisibilityViewModel::class.java)
    observeMiniPlayerContentPadding(miniPlayerViewModel, binding.root)
  }

  private fun setupAdapter() {
    val adapter = InterestPagerAdapter(this)

    binding.viewPager.adapter = adapter
    // Swiping is disabled, so pages change only through selectOption.
    binding.viewPager.isUserInputEnabled = false
  }

  private fun selectOption(option: ToggleOption, smoothScroll: Boolean) {
    // The enum ordinal is used as the pager index, so the ToggleOption declaration order must
    // match the adapter's page order; for example, the second declared option shows page 1.
    val index = option.ordinal
    binding.tabToggle.setOptionSelected(option)
    binding.viewPager.setCurrentItem(index, smoothScroll)
  }

  private fun getPageViewEvent(): GA4PageViewEvent {
    // Built on first use and reused on every later resume.
    if (pageViewEvent == null) {
      pageViewEvent = GA4PageViewEvent(
        pageTitle = "Topic overview",
        pageCategory = PageCategory.Topics,
        pageType = PageType.SECTIONS,
        pageSubType = PageName.Following,
      )
    }
    return pageViewEvent as GA4PageViewEvent
  }

  private fun openTopicSelect() {
    PageNavigator.openParsedUrl(
      requireContext(),
      PageUrlParser.PageInfo(PageUrlParser.PageType.TOPIC_SELECT, ""),
    )
  }

  private fun setupButtons() {
    binding.noInterests.button.setOnClickListener { openTopicSelect() }
    // These lambdas read containerViewModel only when they fire, which is after setupViewModel has
    // assigned it in onViewCreated.
    binding.tabToggle.onSelectionChanged = { containerViewModel.selectOption(it) }
    binding.interestSuggestions.button.setOnClickListener { containerViewModel.navigateBack() }
  }

  private fun setupViewModel() {
    val viewModel =
      ViewModelProvider(this, factory).get(InterestContainerViewModel::class.java)
    containerViewModel = viewModel

    viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
      when (uiState) {
        is ToggleState.Default -> {
          selectOption(uiState.selectedToggle, uiState.smoothScrollPager)
          binding.noInterests.root.visibility = View.GONE
          binding.interestSuggestions.setVisible(false)
        }

        is ToggleState.EmptyState -> {
          // The pager page is left as it was; only the no-interests panel is shown.
          binding.noInterests.root.visibility = View.VISIBLE
          binding.interestSuggestions.setVisible(false)
        }

        is ToggleState.InterestOverviewState -> {
          // Suggestions go with the overview toggle, selected without animation.
          selectOption(uiState.interestOverviewToggle, false)
          binding.noInterests.root.visibility = View.GONE
          binding.interestSuggestions.setVisible(true)
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the injected fields are set before any later
    // lifecycle code reads them.
    FdApplication.get(context).appComponent.inject(this)
    super.onAttach(context)
  }

  override fun onResume() {
    super.onResume()
    analyticsService.trackPageView(
      getPageViewEvent(),
      ScreenName.TOPIC_OVERVIEW,
      activity,
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupAdapter()
    setupButtons()
    setupViewModel()
    setupMiniPlayer()
  }

  companion object {
    fun newInstance(): InterestContainerFragment {
      return InterestContainerFragment()
    }
  }

  override fun refresh() {
    // Only child fragments that implement Refreshable get the call; the others are skipped.
    childFragmentManager.fragments.filterIsInstance<Refreshable>().forEach { it.refresh() }
  }
}
