/*
 * Shows recent newspaper issues in a list and turns taps on an issue, a supplement or a download
 * icon into download requests on a NewspapersViewModel scoped to the activity. The view model's
 * overview LiveData fills the adapter, and each entry's download status is worked out before the
 * list is submitted. Swipe refresh and any AnalyticsEvent reload that data. While a publication
 * loads, the list swallows touches. updateLoadingState, called from outside, restores touch
 * handling and marks the selected row or supplement. The click handlers and selectNewspaper write
 * the selection fields, and updateLoadingState reads them.
 */
package nl.fd.newspaperreader.ui

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.NewspaperOpenEvent
import events.AnalyticsEvent
import events.EventListener
import events.EventService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.service.AnalyticsService
import app.ui.binding.NewspapersOverviewBinding
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.NewspaperOverview
import nl.fd.ui.fragment.Refreshable
import nl.fdmg.fd.R
import org.joda.time.DateTime
import tracking.PageCategory
import tracking.PageName

class NewspapersOverviewFragment :
    Fragment(R.layout.fg_newspapers_overview),
    SwipeRefreshLayout.OnRefreshListener,
    Refreshable,
    NewspaperOverviewAdapter.SupplementIconListener {

    /**
     * Built from requireView() on first use, so it can only be read while the fragment has a view.
     */
    private val binding: NewspapersOverviewBinding by createAutoClearedValue { NewspapersOverviewBinding.bind(requireView()) }
    private var contentObserver: ContentObserver? = null
    /**
     * Position in adapter.currentList of the row last chosen; updateLoadingState marks and rebinds
     * this row.
     */
    private var selectedIndex: Int = 0
    /**
     * Position of the chosen supplement within that row's supplements. It is null when the row has
     * no supplements list and -1 when the id is not found.
     */
    private var selectedSupplementIndex: Int? = 0
    /**
     * True while a supplement, rather than the whole issue, is the thing loading; it is cleared
     * once loading ends.
     */
    private var hasSupplementSelection: Boolean = false

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var eventService: EventService

    @Inject
    lateinit var contentResolver: ContentResolver

    lateinit var model: NewspapersViewModel
    lateinit var adapter: NewspaperOverviewAdapter
    lateinit var newspapersFragment: NewspapersFragment

    /**
     * Returns isLoading, so the touch listener consumes touches while loading and lets them
     * through otherwise; view and motionEvent are not read.
     */
    private fun passTouchFlag(isLoading: Boolean, view: View?, motionEvent: MotionEvent?) = isLoading

    /**
     * Clears the supplement flag so updateLoadingState marks the whole row; the page is tracked
     * with id 0, the value selectNewspaper also treats as the main paper.
     */
    private fun onNewspaperClicked(newspaperDate: DateJson, newspaperIndex: Int) {
        selectedIndex = newspaperIndex
        hasSupplementSelection = false
        // Main: downloadPublications sets the view model's LiveData; its network and file work runs on IO.
        lifecycleScope.launch(Dispatchers.Main) { model.downloadPublications(requireContext(), newspaperDate) }
        // Ignore touches on the list while the newspaper is loading
        binding.overviewRecycler.setOnTouchListener { _, _ -> true }
        analyticsService.trackNewspaperPage(createNewspaperItem(newspaperDate.toDate(), 0))
    }

    private fun onDownloadIconClicked(newspaperDate: DateJson) {
        // The date must be in the current list, since first throws otherwise. A download is
        // requested only when the issue is not already DOWNLOADED, so tapping a downloaded issue
        // does nothing.
        if (adapter.currentList.first { it.date == newspaperDate }.downloadStatus != DownloadStatus.DOWNLOADED) {
            lifecycleScope.launch(Dispatchers.Main) { model.downloadPublications(requireContext(), newspaperDate, download = true) }
        }
    }

    private fun onSupplementCLicked(supplementId: Int, newspaperDate: DateJson) {
        selectedIndex = adapter.currentList.indexOfFirst { it.date == newspaperDate }
        // Example: supplements with publications [12, 15] and supplementId 15 give
        // selectedSupplementIndex 1.
        selectedSupplementIndex = adapter.currentList.first { it.date == newspaperDate }.supplements
            ?.indexOfFirst { it.publication == supplementId }
        hasSupplementSelection = true
        lifecycleScope.launch(Dispatchers.Main) { model.downloadPublications(requireContext(), newspaperDate, download = false, publication = supplementId) }
        binding.overviewRecycler.setOnTouchListener { _, _ -> true }
        analyticsService.trackNewspaperPage(createNewspaperItem(newspaperDate.toDate(), supplementId))
    }

    /**
     * id is 0 for the main paper and the supplement's publication id otherwise.
     */
    private fun createNewspaperItem(date: DateTime, id: Int): NewspaperOpenEvent {
        val pageType = PageType.NEWSPAPER
        val pageName = PageName.Newspaper
        val pageCategory = PageCategory.Newspaper

        return NewspaperOpenEvent(
            date,
            id,
            "Krant",
            pageCategory,
            pageType,
            pageName,
        )
    }

    override fun onAttach(context: Context) {
        // Needs a NewspapersFragment in the same fragment manager; first() throws if there is
        // none.
        newspapersFragment = parentFragmentManager.fragments.filterIsInstance<NewspapersFragment>().first()

        // The adapter is created here, before onViewCreated attaches it to the recycler.
        adapter = NewspaperOverviewAdapter(
            this,
            { date, index -> onNewspaperClicked(date, index) },
            { id, date -> onSupplementCLicked(id, date) },
            { date -> onDownloadIconClicked(date) }
        )
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    /**
     * Sets the selection without starting a download; supplementId 0 selects the whole issue.
     */
    fun selectNewspaper(date: DateJson, supplementId: Int) {
        selectedIndex = adapter.currentList.indexOfFirst { it.date == date }
        selectedSupplementIndex = adapter.currentList.first { it.date == date }.supplements?.indexOfFirst { it.publication == supplementId }
        hasSupplementSelection = supplementId != 0
    }

    fun updateLoadingState(isLoading: Boolean) {
        // Replaces the blocking listener set by the click handlers, so touches stay blocked only
        // while isLoading is true.
        binding.overviewRecycler.setOnTouchListener { view, motionEvent -> passTouchFlag(isLoading, view, motionEvent) }

        if (hasSupplementSelection && selectedSupplementIndex != null) {
            // Only a visible row has a view holder. For an off-screen row this is null, and no
            // supplement is marked.
            val view = binding.overviewRecycler.findViewHolderForAdapterPosition(selectedIndex) as? NewspaperOverviewAdapter.ViewHolder
            view?.setSupplementLoading(selectedSupplementIndex!!, isLoading)
        } else { if (adapter.currentList.isNotEmpty()) { adapter.currentList[selectedIndex].isLoading = isLoading } }

        adapter.notifyItemChanged(selectedIndex)

        // Later calls then fall back to marking the whole row.
        if (!isLoading) { hasSupplementSelection = false }
    }

    override fun onDestroy() {
        eventService.unsubscribe(contentObserver)
        super.onDestroy()
    }

    override fun onRefresh() {
        model.loadRecentOverviews(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again each time the view is recreated, while the fragment instance
        // and its fields remain.
        contentObserver?.let { eventService.unsubscribe(it) }
        eventService = EventService(contentResolver)
        binding.overviewRecycler.adapter = adapter
        binding.swipeRefresh?.setColorSchemeResources(R.color.primary, R.color.primary_dark)
        binding.swipeRefresh?.setProgressBackgroundColorSchemeResource(R.color.background_middle)
        binding.swipeRefresh?.setOnRefreshListener(this)

        // Any AnalyticsEvent reloads the recent overviews. An earlier subscription is removed
        // above; the last one is removed in onDestroy.
        contentObserver = eventService.subscribe(object : EventListener<AnalyticsEvent>(AnalyticsEvent.TYPE) {
            override fun onEvent(event: AnalyticsEvent) {
                onRefresh()
            }
        })
        // Scoped to the activity, so the same instance and its data survive recreation of this
        // fragment's view.
        model = ViewModelProvider(requireActivity()).get(NewspapersViewModel::class.java)
        model.loadRecentOverviews(requireContext())
        model.getNewspaperOverviews().observe(viewLifecycleOwner) { newspaperOverviews ->
            newspaperOverviews?.forEach { it.downloadStatus = model.overviewDownloadStatus(view.context, it) }
            if (newspaperOverviews != null && newspaperOverviews.isNotEmpty()) {
                adapter.submitList(newspaperOverviews)
            }
            adapter.notifyDataSetChanged()
            binding.swipeRefresh?.isRefreshing = false
        }
    }

    override fun refresh() {
        // Only scrolls back to the newest issue; reloading the data is done by onRefresh.
        binding.overviewRecycler.smoothScrollToPosition(0)
    }

    override fun onSupplementIconCLicked(dateJson: DateJson) {
        // Records the row so that a later updateLoadingState targets it, then forwards the tap to
        // the parent fragment.
        selectedIndex = adapter.currentList.indexOfFirst { it.date == dateJson }
        newspapersFragment.onSupplementIconCLicked(dateJson)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Screens that are not small get a two-column grid; small screens get a single column.
        if (!resources.getBoolean(R.bool.isSmall)) {
            binding.overviewRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        } else {
            binding.overviewRecycler.layoutManager = LinearLayoutManager(requireContext())
        }
        super.onConfigurationChanged(newConfig)
    }

    fun updateDownloadStatus(newspaperDate: DateJson, downloadStatus: DownloadStatus?) {
        if (adapter.currentList.isNotEmpty()) {
            val downloadedIndex = adapter.currentList.indexOfFirst { it.date == newspaperDate }
            // indexOfFirst returns -1 when the date is not in the list (a status for a date the
            // list no longer shows); indexing with -1 would throw, so that status is dropped.
            if (downloadedIndex < 0) return
            adapter.currentList[downloadedIndex].downloadStatus = downloadStatus
            adapter.notifyItemChanged(downloadedIndex)
        }
    }
}
