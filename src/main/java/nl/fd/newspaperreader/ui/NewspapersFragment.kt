/*
 * Runs the newspaper reader screen by adding and removing an overview list, a per-date detail view
 * and a supplements panel in the parent fragment manager, and by turning view-model LiveData into
 * those transactions, error dialogs and analytics events. Dependencies are injected in onAttach;
 * onViewCreated then creates the event service, wires all observers, adds the overview if none
 * exists and registers the connectivity listener, in that order. Child fragments are looked up by
 * the three tag constants, and showFragment removes an earlier fragment with the same tag before
 * adding a new one. The back-stack count decides whether the activity shows a back button or the
 * home menu, and screenViewPending limits the overview page view to one event per visible stretch.
 */
package nl.fd.newspaperreader.ui

import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.support.ActionItem
import events.ConnectivityChangedEvent
import events.EventListener
import events.EventService
import javax.inject.Inject
import app.analytics.SessionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.NewspaperPageStripEvent
import analytics.NewspaperSupplementsOverviewEvent
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.app.util.observeMiniPlayerContentPadding
import nl.fd.data.entity.analytics.ScreenName
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.error.ErrorReason
import nl.fd.data.service.AnalyticsService
import app.ui.binding.AcNewspapersBinding
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.NewspaperOverview
import nl.fd.newspaperreader.model.NewspaperPage
import nl.fd.newspaperreader.model.Supplement
import nl.fd.ui.PageNavigator
import nl.fd.ui.PageUrlParser
import nl.fd.ui.activity.HomeMenuSupportConsumer
import nl.fd.ui.fragment.PlayerVisibilityViewModel
import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory
import nl.fd.ui.fragment.Refreshable
import nl.fd.ui.misc.ConnectivitySituation
import nl.fd.ui.pagetheme.PageThemeFactory
import nl.fdmg.fd.R
import app.analytics.events.GA4PageViewEvent
import app.analytics.events.ShowWallEvent
import app.storage2.ArticleStorage
import app.newspaper.overview.NewspapersViewModelFactory
import app.newspaper.overview.PublicationViewDetails
import app.newspaper.overview.cacheFileFor
import tracking.PageCategory
import tracking.PageName
import dagger.Lazy
import logging.LoggerFactory
import logging.Logger

/**
 * A fragment containing a detail view of a newspaper.
 */
class NewspapersFragment : Fragment(R.layout.ac_newspapers), NewspaperOverviewAdapter.SupplementIconListener,
	NewspaperDetailFragment.PageStripSupportConsumer, Refreshable {

	/**
	 * Bound from requireView(), so the binding can only be read once the view has been created.
	 */
	private val binding by createAutoClearedValue { AcNewspapersBinding.bind(requireView()) }
	private lateinit var viewModel: NewspapersViewModel
	/**
	 * Filled by the overview observer only while resumed; until then it stays null and
	 * onSupplementIconCLicked lists only the main edition.
	 */
	private var supplementsByDate: Map<DateJson, List<Supplement>>? = null
	@Inject
	lateinit var contentResolver: ContentResolver
	/**
	 * The observer returned by register, kept so it can be unregistered when a new view is created
	 * and in onDestroy.
	 */
	private var eventSubscription: ContentObserver? = null
	/**
	 * Updated by ConnectivityEventHandler and handed to the ActionItem built for the overview
	 * error, so both share one connectivity state.
	 */
	private val connectivitySituation = ConnectivitySituation()
	private val teaserStore = ArticleStorage()
	@Inject
	lateinit var userService: Lazy<SessionApi>
	@Inject
	lateinit var analyticsService: AnalyticsService
	/**
	 * Not injected: onViewCreated builds it from the injected contentResolver, so onDestroy
	 * depends on a view having been created at least once.
	 */
	lateinit var eventService: EventService
	@Inject
	lateinit var factory: NewspapersViewModelFactory
	@Inject
	lateinit var miniPlayerHostViewModelFactory: PlayerVisibilityViewModelFactory
	@Inject
	lateinit var pageTheme: PageThemeFactory
	/**
	 * Set to true on pause, on hide and when a new detail page is shown; trackScreenView clears
	 * it, so each of these transitions yields at most one overview page view.
	 */
	var screenViewPending = true

	/**
	 * Puts the overview back without a back-stack entry after the overview-error observer removed
	 * it and showed the error layout.
	 */
	private val retryClickListener = View.OnClickListener {
		val errorLayout = binding.toolbar.layout
		errorLayout.visibility = View.GONE
		showFragment(NewspapersOverviewFragment(), OVERVIEW_FRAGMENT_TAG, false)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection must finish here, before onViewCreated reads factory, contentResolver and the
		// other injected fields.
		FdApplication.get(context).appComponent.inject(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A view recreated while the fragment lives on leaves an earlier registration behind.
		eventSubscription?.let { eventService.unregister(it) }
		eventService = EventService(contentResolver)
		initViewModel()
		setupMiniPlayer()
		// Show the newspaper overview by default
		val fragmentManager = parentFragmentManager
		// Skips adding when an overview with this tag is already in the parent manager, so a
		// recreated view does not stack a second overview.
		if (fragmentManager.findFragmentByTag(OVERVIEW_FRAGMENT_TAG) == null) {
			showFragment(NewspapersOverviewFragment(), OVERVIEW_FRAGMENT_TAG, false)
		}
		registerEventListener()
	}

	/** Sets up the [viewModel] */
	private fun initViewModel() {
		// Scoped to the activity, so fragments of the same activity that use this provider share
		// the instance and its LiveData outlives this view.
		viewModel = ViewModelProvider(requireActivity(), factory)[NewspapersViewModel::class.java]
		viewModel.getPageErrorMessage().observe(viewLifecycleOwner, { pageErrorMessage: String? ->
			if (pageErrorMessage != null && pageErrorMessage.isNotBlank()) {
				LOGGER.error("error $pageErrorMessage")
			}
		})
		viewModel.getDownloadRequest().observe(viewLifecycleOwner, { request: PublicationViewDetails? ->
			request?.let {
				// The resumed check runs when the coroutine starts, so a request that arrives
				// while paused is skipped. Main: downloadData sets the view model's LiveData (the
				// downloads themselves switch to IO).
				lifecycleScope.launch(Dispatchers.Main) {
					val lifecycleState = lifecycle.currentState
					if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
						// Publications read from storage are already cached; only fresh downloads
						// have their teasers written to the cache file for their date before
						// downloadData runs.
						if (!it.fromStorage) {
							storeArticles(request)
						}
						viewModel.downloadData(it, requireContext())
					}
				}
			}
		})
		// A loading flag that arrives while no overview is attached is dropped, not buffered.
		viewModel.isLoading().observe(viewLifecycleOwner) { loading: Boolean? ->
			if (loading != null) {
				val fragment = parentFragmentManager.findFragmentByTag(OVERVIEW_FRAGMENT_TAG)
				if (fragment != null) {
					(fragment as NewspapersOverviewFragment).updateLoadingState(loading)
				}
			}
		}
		initViewModelNewspaperDownloadError()
		initViewModelNewspaperPages()
		viewModel.getNewspaperOverviews().observe(viewLifecycleOwner, { newspaperOverviews: List<NewspaperOverview>? ->
			val lifecycleState = lifecycle.currentState
			val resumed = lifecycleState.isAtLeast(Lifecycle.State.RESUMED)
			if (resumed) {
				// Thumbnail download and removal of old newspapers run as two independent IO
				// coroutines with no ordering between them.
				lifecycleScope.launch(Dispatchers.IO) { viewModel.downloadNewspaperThumbnails(newspaperOverviews, requireContext()) }
				lifecycleScope.launch(Dispatchers.IO) { viewModel.removeOldNewspapers(requireActivity(), newspaperOverviews) }
				// Example: overviews A(d1, [s1]), B(d1, [s2]) and C(d2, null) give {d1: [s1, s2]};
				// C is filtered out, so a date without supplements has no key.
				supplementsByDate = newspaperOverviews
					?.filter { !it.supplements.isNullOrEmpty() }
					?.groupBy(NewspaperOverview::date)?.mapValues { mapEntry -> mapEntry.value.flatMap { it.supplements.orEmpty() } }
			}
		})
		// Null or blank messages are ignored; otherwise the overview is removed with a back-stack
		// pop and the error layout is bound with a retry action.
		viewModel.getOverviewError().observe(viewLifecycleOwner) {
			if (it != null && it.isNotBlank()) {
				val fragment = parentFragmentManager.findFragmentByTag(OVERVIEW_FRAGMENT_TAG)
				if (fragment != null) {
					popFragment(fragment, true)
				}
				val message = getString(R.string.no_live_data_message)
				binding.setViewModel(ActionItem(message, retryClickListener, connectivitySituation))
			}
		}
		// A null status is forwarded unchanged; when no overview is attached the update is
		// dropped.
		viewModel.getDownloadStatus().observe(viewLifecycleOwner) { pair: Pair<DateJson, DownloadStatus?>? ->
			if (pair != null) {
				val (date, status) = pair
				val fragment = parentFragmentManager.findFragmentByTag(OVERVIEW_FRAGMENT_TAG)
				(fragment as NewspapersOverviewFragment?)?.updateDownloadStatus(date, status)
			}
		}
	}

	private fun initViewModelNewspaperDownloadError() {
		// The pair carries a message and the date it belongs to; a blank message counts as no
		// error, and every dialog's dismiss listener resets the pair to (null, null) so the same
		// error is not shown again.
		viewModel.getErrorMessage().observe(viewLifecycleOwner) { pair: Pair<String?, DateJson?> ->
			val (errorMessage, date) = pair
			if (errorMessage != null) {
				var errorMessage2: String? = errorMessage
				if (errorMessage.isBlank()) {
					errorMessage2 = null
				}
				if (errorMessage2 != null) {
					val errorMessage: String = errorMessage2
					val builder = AlertDialog.Builder(requireActivity())
					val userInfo = userService.get().userInfo
					var analyticsPayload: ShowWallEvent? = null
					when {
						errorMessage == ErrorReason.NOT_WEEKEND.name -> {
							builder.setTitle(R.string.not_weekend_error_title)
								.setMessage(R.string.not_weekend_error)
								.setPositiveButton(R.string.not_weekend_error_close) { _: DialogInterface?, _: Int -> }
								.setOnDismissListener { viewModel.getErrorMessage().value = null to null }
							analyticsPayload = ShowWallEvent(null, PageNotification.Weekend, getString(R.string.not_weekend_error_title))
						}

						// The no-access wall shows when userInfo is null or isDigikrant is not
						// true; a user known to have that flag falls through to the generic
						// download-error dialog.
						errorMessage == ErrorReason.MISSING_DIGIKRANT_ROLE.toString() && userInfo?.isDigikrant != true -> {
							builder.setTitle(R.string.download_error_no_access_title)
								.setMessage(getString(R.string.download_error_no_access))
								.setPositiveButton(getString(R.string.view_subscriptions)) { _: DialogInterface?, _: Int ->
									PageNavigator.openParsedUrl(
										requireActivity(), PageUrlParser.PageInfo(PageUrlParser.PageType.SUBSCRIBE, "krant")
									)
								}
								.setNeutralButton(getString(R.string.close_short)) { _: DialogInterface?, _: Int -> }
								.setOnDismissListener { viewModel.getErrorMessage().value = null to null }
							analyticsPayload = ShowWallEvent(null, PageNotification.Digikrant, getString(R.string.download_error_no_access_title))
						}

						errorMessage == ErrorReason.NOT_LOGGED_IN.toString() -> {
							builder.setTitle(R.string.download_error_no_access_title)
								.setMessage(R.string.download_error_not_logged_in)
								.setPositiveButton(R.string.not_weekend_error_close) { _: DialogInterface?, _: Int -> }
								.setOnDismissListener { viewModel.getErrorMessage().value = null to null }
							analyticsPayload = ShowWallEvent(null, PageNotification.Register, getString(R.string.download_error_no_access_title))
						}

						else -> {
							builder.setTitle(getString(R.string.download_error_title))
								.setMessage(getString(R.string.download_error))
								.setPositiveButton(getString(R.string.ok)) { _: DialogInterface?, _: Int -> }
								.setOnDismissListener { viewModel.getErrorMessage().value = null to null }
						}
					}
					val dialog = builder.create()
					// Dialog buttons exist only once the dialog is shown, hence the colouring
					// here; only the no-access dialog sets a neutral button, which is why that
					// lookup is null-safe.
					dialog.setOnShowListener {
						dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(requireActivity().getColor(R.color.primary75))
						val neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
						neutralButton?.setTextColor(requireActivity().getColor(R.color.primary75))
					}
					// When a details page is shown, only show the alert if it belongs to that page's date
					val fragment = parentFragmentManager.findFragmentByTag(DETAIL_FRAGMENT_TAG)
					if (fragment != null) {
						// Dates are compared by their string form. For a matching date the detail
						// page is removed and the back stack popped before the dialog appears; for
						// another date the error is cleared without any dialog.
						if (fragment is NewspaperDetailFragment && date.toString() == fragment.getDate().toString()) {
							popFragment(fragment, true)
							if (analyticsPayload != null) {
								analyticsService.trackPageView(analyticsPayload)
							}
							dialog.show()
						} else {
							viewModel.getErrorMessage().value = null to null
						}
					} else if (!isHidden) {
						// Show the error popup if the overview list is shown
						if (analyticsPayload != null) {
							analyticsService.trackPageView(analyticsPayload)
						}
						dialog.show()
					}
				}
			}
		}
	}

	private fun initViewModelNewspaperPages() {
		// Observes [newspaperPages] for a value which indicates to load and show the newspaper details page
		viewModel.getPagesReady().observe(viewLifecycleOwner) {
			// The value is a triple of pages, date and tooltip flag; an empty page list is
			// ignored.
			if (it != null && it.first.isNotEmpty()) {
				val (newspaperPages, newspaperDate, showTooltip) = it
				val lifecycleState = lifecycle.currentState
				val resumed = lifecycleState.isAtLeast(Lifecycle.State.RESUMED)
				if (resumed) {
					val fragment = parentFragmentManager.findFragmentByTag(DETAIL_FRAGMENT_TAG) as NewspaperDetailFragment?
					if (fragment != null && fragment.getDate() == newspaperDate) {
						// The same date is already open, so the existing page is reused and
						// scrolled instead of being rebuilt.
						fragment.restoreScrollPosition()
						fragment.scrollToDate(newspaperDate)
					} else {
						// A detail page for another date replaces any existing one and goes on the
						// back stack; the flag is re-armed so returning to the overview tracks a
						// new page view.
						showFragment(
							NewspaperDetailFragment.newInstance(ArrayList(newspaperPages), newspaperDate, showTooltip), DETAIL_FRAGMENT_TAG
						)
						screenViewPending = true
					}
				}
			}
		}
	}

	/**
	 * One-shot guard: sends the overview page view only while screenViewPending is true and clears
	 * it first.
	 */
	private fun trackScreenView() {
		val pending = screenViewPending
		if (pending) {
			screenViewPending = false
			analyticsService.trackPageView(
				GA4PageViewEvent("Krant", PageCategory.Newspaper, PageType.NEWSPAPER, PageName.Newspaper),
				ScreenName.NEWSPAPER_OVERVIEW,
				activity
			)
		}
	}

	fun removeNewspaperFragments() {
		// Remove all supplements fragments
		val fragmentsToRemove = parentFragmentManager.fragments.filter { it is NewspaperSupplementsFragment }
		// commitNow removes every supplements fragment synchronously, so the handleBackPressed
		// call below finds no supplements panel and pops a back-stack entry instead.
		fragmentsToRemove.forEach { parentFragmentManager.beginTransaction().remove(it!!).commitNow() }
		if (parentFragmentManager.backStackEntryCount > 0) {
			handleBackPressed()
		}
	}

	/**
	 * Method hide the supplement container by adding down animation
	 * @param it - fragment that has to be removed once the animation is done
	 */
	fun hideSupplements(it: Fragment) {
		val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
		// The resource's own duration is replaced by the platform medium animation time, which
		// also sets the delay before removal.
		animation.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

		// Get the supplement container
		val supplementContainer = view?.findViewById<FragmentContainerView>(R.id.supplement_container)

		val handler = Handler(Looper.getMainLooper())
		// using a handler to remove the fragment after the animation is done
		handler.postDelayed({
			supplementContainer?.clearAnimation()
			try {
				parentFragmentManager.beginTransaction().remove(it).commitNow()
				val supplementsCount = parentFragmentManager.backStackEntryCount
				// An empty back stack means the overview is showing again, so the back button is
				// turned off, the home menu back on and recent overviews reloaded.
				if (supplementsCount == 0) {
					(activity as BackButtonSupportConsumer).onValueChanged(false)
					(activity as HomeMenuSupportConsumer).onEditStateChanged(true)
					this.viewModel.loadRecentOverviews(requireContext())
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}, animation.duration)
		// The animation starts after the delayed removal is posted; the activity's supplements
		// support is then switched off at once, not after the animation.
		supplementContainer?.startAnimation(animation)

		(activity as NewspaperDetailFragment.SupplementsSupportConsumer).setSupplementsEnabled(false)
	}

	/** Remove the [fragment]. If [addToBackStack] is true, also pop the back stack */
	private fun popFragment(fragment: Fragment, addToBackStack: Boolean = false) {
		val fm = parentFragmentManager
		fm.beginTransaction().remove(fragment).commit()
		// With the back-stack pop, the fragment is removed and one entry is popped; without it,
		// only the removal is committed.
		if (addToBackStack) {
			try {
				val fm = parentFragmentManager
				fm.popBackStackImmediate()
				val overviewTitles = fm.backStackEntryCount
				// When no entries remain the overview is visible, so the activity chrome is reset
				// and the overview page view is tracked if pending.
				if (overviewTitles == 0) {
					(activity as BackButtonSupportConsumer).onValueChanged(false)
					(activity as HomeMenuSupportConsumer).onEditStateChanged(true)
					trackScreenView()
				}
			} catch (e: IllegalStateException) {
				LOGGER.error("Exception when popping backstack: ${e.message}")
			}
		}
	}

	/** Set the [ContentObserver] with the action to perform [ConnectivityChangedEvent]. */
	private fun registerEventListener() {
		with(eventService) {
			// The handler keeps a reference to this fragment and only updates
			// connectivitySituation; the returned observer is stored for unregistering.
			eventSubscription = register(ConnectivityEventHandler(this@NewspapersFragment, ConnectivityChangedEvent.TYPE))
		}
	}

	private fun setupMiniPlayer() {
		// Scoped to this fragment, unlike the newspapers view model, which is shared through the
		// activity.
		val miniPlayerHostViewModel = ViewModelProvider(
			this, miniPlayerHostViewModelFactory
		)[PlayerVisibilityViewModel::class.java]
		val rootView = binding.root
		observeMiniPlayerContentPadding(miniPlayerHostViewModel, rootView)
	}

	override fun onDestroy() {
		eventService.unregister(eventSubscription)
		super.onDestroy()
	}

	override fun onHiddenChanged(hidden: Boolean) {
		// Becoming visible tracks the pending page view; being hidden re-arms it for the next time
		// the fragment is shown.
		if (!isHidden) {
			trackScreenView()
		} else {
			screenViewPending = true
		}
		super.onHiddenChanged(hidden)
	}

	override fun onPause() {
		screenViewPending = true
		super.onPause()
	}

	override fun onResume() {
		trackScreenView()
		super.onResume()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Activity results are passed on to the detail page when one is attached.
		val fragment = parentFragmentManager.findFragmentByTag(DETAIL_FRAGMENT_TAG)
		(fragment as NewspaperDetailFragment?)?.onActivityResult(requestCode, resultCode, data)
		super.onActivityResult(requestCode, resultCode, data)
	}

	companion object {

		const val DETAIL_FRAGMENT_TAG = "newspaperDetailsFragment"
		const val OVERVIEW_FRAGMENT_TAG = "newspaperOverviewFragment"
		const val SUPPLEMENT_FRAGMENT_TAG = "newspaperSupplementsFragment"

		/**
		 * The logger is named after the class of this companion object.
		 */
		private val LOGGER: Logger = LoggerFactory.getLogger(this::class.java)
	}

	override fun setStripVisible(visible: Boolean) {
	}

	/**
	 * Stores the teasers of all publications in the given [details].
	 */
	private fun storeArticles(details: PublicationViewDetails) {
		details.publications.apply {
			// Teasers of all publications are flattened into one stream; null publication lists
			// are skipped, and a null teaser list maps to a null stream, which flatMap treats as
			// empty. Each teaser is saved under its articleId in the cache file for the details'
			// date.
			publications?.stream()?.flatMap { publication -> publication.orderedTeasers?.stream() }?.forEach { teaser: Teaser ->
				teaserStore.saveTeaser(teaser, cacheFileFor(details.date, requireContext()), "${teaser.articleId}")
			}
		}
	}

	override fun refresh() {
		val fragment = parentFragmentManager.findFragmentByTag(OVERVIEW_FRAGMENT_TAG)
		if (fragment != null) {
			(fragment as NewspapersOverviewFragment).refresh()
		}
	}

	fun updateOverviewDate(date: DateJson, supplementId: Int) {
		val fragment = parentFragmentManager.findFragmentByTag(OVERVIEW_FRAGMENT_TAG)
		if (fragment != null) {
			(fragment as NewspapersOverviewFragment).selectNewspaper(date, supplementId)
		}
	}

	override fun onSupplementIconCLicked(date: DateJson) {
		val overviews = viewModel.getNewspaperOverviews().value
		val overview = overviews?.stream()?.filter { it.date == date }?.findFirst()?.orElse(null)
		// The main edition of that date is listed first as a supplement with id 0 and the
		// overview's title and thumbnail. Example: d1 with supplements [s1, s2] gives [main, s1,
		// s2].
		val supplement = overview?.run { Supplement(0, title, thumbnailUrl) }
		val supplements = ArrayList<Supplement>().apply {
			if (supplement != null) {
				add(supplement)
			}
			// Add all supplements that belong to publications on that date
			supplementsByDate?.get(date)?.let { addAll(it) }
		}
		// The panel is added over the content in supplement_container with only an enter animation
		// and no back-stack entry, so handleBackPressed finds it by tag and hides it.
		parentFragmentManager.beginTransaction()
			.setCustomAnimations(
				R.anim.slide_up, 0, 0, 0
			) // Add the new fragment to the container
			.add(R.id.supplement_container, NewspaperSupplementsFragment.newInstance(supplements, date), SUPPLEMENT_FRAGMENT_TAG).commit()
		trackSupplementsVisible()
		// Inform the parent
		this.setStripTouchable(false)
		(activity as NewspaperDetailFragment.PageStripSupportConsumer).setStripTouchable(false)
	}

	/**
	 * Make child fragments to touchable
	 */
	override fun setStripTouchable(touchable: Boolean) {
		// Remove the supplements list if it was visible
		if (touchable) {
			// Making the strip touchable again also closes an open supplements panel.
			parentFragmentManager.findFragmentByTag(SUPPLEMENT_FRAGMENT_TAG)?.let { hideSupplements(it) }
		}
		// Delegate scrolling to the details fragment
		(parentFragmentManager.findFragmentByTag(DETAIL_FRAGMENT_TAG) as NewspaperDetailFragment?)?.setRecyclerInteractive(touchable)
		// Inform the parent
		(activity as NewspaperDetailFragment.PageStripSupportConsumer).setStripTouchable(touchable)
		// The page-strip event fires only when touch is enabled, so the call with false from
		// onSupplementIconCLicked sends none.
		if (touchable) {
			trackPageStripVisible()
		}
	}

	private fun trackPageStripVisible() {
		analyticsService.sendNamedEvent(NewspaperPageStripEvent())
	}

	private fun trackSupplementsVisible() {
		analyticsService.sendNamedEvent(NewspaperSupplementsOverviewEvent())
	}

	internal class ConnectivityEventHandler(private val fragment: NewspapersFragment, prototype: ConnectivityChangedEvent) :
		EventListener<ConnectivityChangedEvent>(prototype) {
		override fun onEvent(event: ConnectivityChangedEvent) {
			fragment.connectivitySituation.isConnected = event.isConnected
		}
	}

	/**
	 * Handles a back press. Returns true when it was consumed.
	 */
	fun handleBackPressed(): Boolean {
		val fragment = parentFragmentManager.findFragmentByTag(SUPPLEMENT_FRAGMENT_TAG)
		// Order matters: an open supplements panel is closed first, then one back-stack entry is
		// popped; when neither applies the press is left unconsumed.
		return when {
			fragment != null -> {
				hideSupplements(fragment)
				true
			}

			parentFragmentManager.backStackEntryCount > 0 -> {
				parentFragmentManager.popBackStackImmediate()
				val overviewTitles = parentFragmentManager.backStackEntryCount
				if (overviewTitles == 0) {
					(activity as BackButtonSupportConsumer).onValueChanged(false)
					(activity as HomeMenuSupportConsumer).onEditStateChanged(true)
					// Returning to the overview reloads recent overviews before tracking its page
					// view.
					viewModel.loadRecentOverviews(requireContext())
					trackScreenView()
				}
				true
			}

			else -> false
		}
	}

	/** Shows the [fragment] with the [tag]. If [addToBackStack] is true, keep it in the back stack */
	private fun showFragment(fragment: Fragment, tag: String, addToBackStack: Boolean = true) {
		// Remove the previous instance of this fragment type
		val existing = parentFragmentManager.findFragmentByTag(tag)
		if (existing != null) {
			// An existing fragment with this tag is only removed here, without popping the back
			// stack.
			popFragment(existing)
		}
		var transaction = parentFragmentManager.beginTransaction().add(R.id.newspaper_fragment_container, fragment, tag)
		if (addToBackStack) {
			// The back-stack entry is named after the tag.
			transaction = transaction.addToBackStack(tag)
		}
		transaction.commit()
	}
}
