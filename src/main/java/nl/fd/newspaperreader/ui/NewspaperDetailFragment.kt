/*
 * Shows one newspaper edition as a snapping, vertically paged list of page images, with a
 * thumbnail strip for jumping to a page, and times how long each page is read. The page list, date
 * and supplement flag come from the arguments set by newInstance. Publications and teasers come
 * from the activity-scoped NewspapersViewModel. The last-read page index is stored per user and
 * date in PrefsNewspaper: a strip tap writes it, and view setup, configuration changes and strip
 * selection read it to scroll the list. In landscape the list shows spreads, so page indices are
 * mapped to list positions and back before a page label reaches the read timer. The host activity
 * is cast to PageStripSupportConsumer, SupplementsSupportConsumer, HomeMenuSupportConsumer and
 * BackButtonSupportConsumer, so it must implement each of them.
 */
package nl.fd.newspaperreader.ui

import app.analytics.events.GA4PageViewEvent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.newspaper.overview.PageRef
import app.newspaper.overview.PageStripAnimator
import app.newspaper.overview.PageViewTimer
import app.newspaper.overview.PublicationViewDetails
import app.newspaper.overview.cacheFileFor
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.article.ArticleMetaHeader
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.service.AnalyticsService
import app.ui.binding.NewspaperDetailsBinding
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.NewspaperPage
import nl.fd.newspaperreader.model.Publication
import nl.fd.ui.activity.ArticleHorizontalScrollActivity
import nl.fd.ui.activity.HomeMenuSupportConsumer
import nl.fdmg.fd.R
import javax.inject.Inject
import app.analytics.SessionApi
import util.RecyclerViewUtils
import tracking.PageCategory
import tracking.PageName
import java.util.stream.Collectors
import java.util.stream.Stream
import logging.LoggerFactory

/**
 * Implements PublicationsHandler so the detail adapter can ask, through getPublicationInfo, which
 * publication and page are currently shown.
 */
class NewspaperDetailFragment : Fragment(R.layout.fg_newspaper_detail),
    NewspaperDetailAdapter.PublicationsHandler {

    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var userService: SessionApi
    /**
     * Built from requireView(), so it can only be read while the fragment has a view.
     */
    private val binding by createAutoClearedValue { NewspaperDetailsBinding.bind(requireView()) }

    /**
     * Assigned by setPublicationsAndSinglePages in onViewCreated, so getPageAt throws if it is
     * called before the view exists.
     */
    private lateinit var publications: List<Publication>
    /**
     * The lambda reads savedPageIndex on every call, so the strip sees the index as it is stored
     * in prefs at that moment.
     */
    private val stripAdapter = NewspaperPageStripAdapter(::onPageSelected) { savedPageIndex }
    private var supplementSupport = false
    /**
     * Holds (publication number, page number) pairs that stand alone in landscape. For example,
     * publication 1 with 24 pages adds (1,1) and (1,24).
     */
    private lateinit var singlePages: MutableList<Pair<Int, Int>>
    private var date: DateJson? = null
    private lateinit var recyclerViewDisabler: RecyclerViewDisabler
    private lateinit var animationUtils: PageStripAnimator
    private lateinit var detailAdapter: NewspaperDetailAdapter
    /**
     * All teasers of all publications, flattened in publication order; pendingPageIndex indexes
     * into this list.
     */
    private var orderedTeasers: List<Teaser> = mutableListOf()
    private var pendingPageIndex = -1
    /**
     * Looked up among the parent manager's fragments on attach, and first throws if there is none.
     * It is also the PageStripSupportConsumer that RecyclerViewDisabler notifies.
     */
    private lateinit var newspapersFragment: NewspapersFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        logger.trace("onActivityResult ({})", NewspaperDetailFragment::class.java.simpleName)
        when (requestCode) {
            // The result code is not checked, so any return with this request code stores the
            // index that restoreScrollPosition uses on the next resume.
            2 -> {
                // Remember the teaser index the article pager returned.
                this.pendingPageIndex = ArticleHorizontalScrollActivity.getStartIndex(intent)
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    fun getDate(): DateJson? {
        return date
    }

    override fun onAttach(context: Context) {
        // Injection runs before the adapter is created, because the adapter needs the injected
        // analytics and session services.
        val component = FdApplication.get(context).appComponent
        component.inject(this)
        newspapersFragment = parentFragmentManager.fragments.first { it is NewspapersFragment } as NewspapersFragment
        detailAdapter =
            NewspaperDetailAdapter(requireActivity(), this, analyticsService, userService)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables onCreateOptionsMenu, which reconfigures the host activity each time the menu is
        // built.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        configureHostActivity()
    }

    private fun sendPageViewEvent() {
        val event = GA4PageViewEvent(
            "Krant",
            PageCategory.Newspaper,
            PageType.NEWSPAPER,
            PageName.NewspaperDetail
        )
        analyticsService.trackPageView(event, null, null)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The hint value itself is not checked, so a page view is sent on every hint change while
        // the fragment is not hidden.
        if (!isHidden) {
            sendPageViewEvent()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Shows the page strip, shows the supplements control only when this edition supports it, and
     * leaves the home menu's edit state.
     */
    private fun configureHostActivity() {
        (requireActivity() as PageStripSupportConsumer).setStripVisible(true)
        (requireActivity() as SupplementsSupportConsumer).setSupplementsVisible(supplementSupport, date)
        (requireActivity() as HomeMenuSupportConsumer).onEditStateChanged(false)
    }

    /**
     * Portrait example with publications of 4 and 6 pages: offset 5 gives pagePosition 6. The loop
     * passes publication one (total 4), stops in publication two at page 6-4=2, and returns that
     * publication with label "2". Landscape offset 4 first maps to page index 5, which gives page
     * 2 of publication two with label "2,3".
     */
    fun getPageAt(verticalOffsetIn: Int): PageRef? {
        // Without publication data there is no page to report.
        if (publications.isEmpty() || singlePages.isEmpty()) {
            return null
        }

        // The loop below calls next() only while pages remain short of pagePosition, so the offset
        // must lie within the total page count.
        var verticalOffset = verticalOffsetIn

        // In landscape a position may hold a spread, so map it to a page index first.
        if (context != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            verticalOffset = toAdapterPosition(verticalOffset)
        }

        // Find the publication holding the page and the page number within that publication.
        val publicationIterator = publications.iterator()
        var totalPageSize = 0
        var currentPublication = publications[0]
        var pageInPublication = 0
        val pagePosition = verticalOffset + 1
        while (totalPageSize < pagePosition) {
            pageInPublication = pagePosition - totalPageSize
            currentPublication = publicationIterator.next()
            totalPageSize += currentPublication.pagesList.size
        }

        val pageLabel = getPageLabel(currentPublication, pageInPublication)
        return PageRef(currentPublication.number, pageLabel)

    }

    /**
     * When nothing is laid out, the first visible position is -1 (RecyclerView.NO_POSITION);
     * getPageAt then skips its loop and reports the first publication at page number 0.
     */
    override fun getPublicationInfo(): PageRef? {
        val firstPosition = firstVisiblePosition
        return getPageAt(firstPosition)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Layout and touch interception are re-enabled and the strip is hidden, so a zoomed or
        // strip-open state does not carry over into the new orientation.
        this.binding.detailsRecycler.suppressLayout(false)
        this.binding.detailsRecycler.requestDisallowInterceptTouchEvent(false)
        this.binding.pageStrip.visibility = View.GONE
        super.onConfigurationChanged(newConfig)
        this.date?.let {
            // The saved index is a page index, so it is mapped to a spread position when the new
            // orientation is landscape.
            val position = getSavedPagePosition(it)
            this.binding.detailsRecycler.scrollToPosition(position)
            // Every item is rebound, so each page is drawn again for the new single-page or spread
            // layout.
            detailAdapter.notifyItemRangeChanged(0, detailAdapter.itemCount)
        }
    }

    private fun getPageLabel(jPublication: Publication, page: Int): String {
        var label = page.toString()

        // In landscape, spreads show two pages.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The Pair is compared by value, so only the first and last page of each publication
            // count as single.
            label = if (singlePages.contains(Pair(jPublication.number, page))) {
                page.toString() // A single page: "1".
            } else {
                "$page,${page + 1}" // A spread of two pages: "1,2".
            }
        }
        return label
    }

    private fun getSavedPagePosition(date: DateJson): Int {
        // Keyed by userId like the view model and the detail adapter, which write the index (the
        // prefs file is named after the key, so userName would read another file).
        val prefs = PrefsNewspaper(requireContext(), userService.userInfo?.userId ?: "")
        val savedIndex = prefs.getSavedIndex(date)

        // The stored value is a page index, so it is converted to a list position for the current
        // orientation.
        return adjustForOrientation(savedIndex)
    }

    /**
     * In landscape, the first and last page of each publication are shown alone
     * and all other pages in pairs. Maps a landscape position to the matching page index.
     */
    private fun toAdapterPosition(index: Int): Int {
        // Example with publications of 4 and 6 pages: position 4 starts at 8. Publication one's
        // single first and last pages bring it to 6. Publication two's first page brings it to 5,
        // which is page index 5, pages 2 and 3 of publication two.
        var position = index * 2
        var totalPageSize = 0
        for (publication in publications) {
            val lastPageIndex = publication.pagesList.size + totalPageSize - 1
            // A single first page before the position takes one slot less.
            if (totalPageSize < position) {
                position--
            }
            // So does a single last page.
            if (lastPageIndex < position) {
                position--
            }
            totalPageSize += publication.pagesList.size
        }

        return position
    }

    /**
     * Example with publications 1 and 2 of 4 and 6 pages: (2, 3) gives 2 + 4 = 6. A publication
     * number that is not found adds every publication's pages.
     */
    private fun findPageIndex(publicationNumber: Int, pageNumber: Int): Int {
        var publicationCount = pageNumber - 1

        // Add preceding publications.
        // This is needed because pageNumber is relative to publication,
        // while the view position is relative to all preceding pages of the document.
        for (jPublication in publications) {
            if (jPublication.number == publicationNumber) break
            publicationCount += jPublication.pagesList.size
        }
        return publicationCount
    }

    private fun adjustForOrientation(index: Int): Int {
        var position = index
        // In portrait the page index is already the list position and is returned unchanged.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Map the given page index to the index that matches the current orientation.
            position = detailAdapter.toLandscapePosition(position)
        }
        return position
    }

    private val firstVisiblePosition: Int
        get() {
            val recyclerView = binding.detailsRecycler
            // The cast fails unless the details list uses a LinearLayoutManager.
            val manager = recyclerView.layoutManager as LinearLayoutManager
            return manager.findFirstVisibleItemPosition()
        }

    private val savedPageIndex: Int
        get() {
            val date = date
            // Without a date the index is 0. It is read from prefs on every access and never
            // cached.
            return if (date != null) {
                val prefs = PrefsNewspaper(requireContext(), userService.userInfo?.userId ?: "")
                prefs.getSavedIndex(date)
            } else 0
        }

    private fun getVisiblePageOffset(): Int {
        // Gives the visible image height of the first visible page, or 0 when no such holder is
        // laid out; it is used as the starting point of the strip animation.
        return findVisiblePageHolder()?.pdfVisibleHeight ?: 0
    }

    private fun findVisiblePageHolder(): NewspaperDetailAdapter.DetailViewHolder? {
        val recyclerView = binding.detailsRecycler
        val firstVisiblePosition = firstVisiblePosition
        // Gives null when the position is not laid out, and the safe cast also gives null for any
        // other holder type.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition)
        return viewHolder as? NewspaperDetailAdapter.DetailViewHolder
    }

    @Inject
    lateinit var pageReadTimer: PageViewTimer

    fun scrollToDate(date: DateJson) {
        // The read timer is restarted for the page scrolled to, because no scroll-idle event is
        // guaranteed after a programmatic jump.
        binding.detailsRecycler.scrollToPosition(getSavedPagePosition(date))
        reportPageAt(getSavedPagePosition(date))
    }

    private fun setOrderedTeasers(details: PublicationViewDetails?) {
        // A null request, a null publication list or a publication without teasers contributes
        // nothing, so the result can be empty but is never null.
        orderedTeasers = details?.publications?.publications
            ?.stream()
            ?.flatMap { p ->
                p.orderedTeasers?.stream() ?: Stream.empty()
            }
            ?.collect(Collectors.toList()) ?: emptyList()
        // The offline folder is null when there is no date or no cache file for it.
        val path = details?.date?.let { cacheFileFor(it, requireContext())?.path }
        // The web links are built from orderedTeasers in the same order, so an index into one list
        // matches an index into the other.
        detailAdapter.setWebLinks(orderedTeasers.map {
            WebLink.builder(it.url)
                .title(it.title)
                .free(it.isFree)
                .metaHeader(ArticleMetaHeader.fromMeta(it))
                .id(it.id)
                .type(it.type)
                .offlineFolder(path)
                .build()
        })
    }

    private fun setPublicationsAndSinglePages(details: PublicationViewDetails?) {
        // Both lists are reset before filling, so nothing from an earlier request remains, and a
        // null request leaves both empty.
        singlePages = mutableListOf()
        publications = mutableListOf()
        details?.let { d ->
            d.publications.publications?.forEach { jPublication ->
                // The first and last page of each publication are shown as single pages.
                singlePages.add(Pair(jPublication.number, 1))
                singlePages.add(Pair(jPublication.number, jPublication.pagesList.size))
            }
            publications = d.publications.publications?.toList().orEmpty()
        }
    }

    private fun scrollToSavedPage(date: DateJson) {
        // The position is computed now, and the scroll waits for the next layout pass so it
        // applies to a laid-out list.
        val position = getSavedPagePosition(date)
        val recyclerView = binding.detailsRecycler
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the scroll and the timer start run only
                // once.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                recyclerView.scrollToPosition(position)
                reportPageAt(position)
            }
        })
    }

    private fun reportPageRead(verticalOffset: PageRef) {
        // The landscape flag travels with the label, because in landscape the label can name two
        // pages such as "2,3".
        pageReadTimer.startTimer(
            date,
            verticalOffset.page,
            verticalOffset.index,
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    private fun reportCurrentPage() {
        getPublicationInfo()?.let {
            reportPageRead(it)
        }
    }

    private fun reportPageAt(verticalOffset: Int) {
        getPageAt(verticalOffset)?.let {
            reportPageRead(it)
        }
    }

    fun setRecyclerInteractive(interactive: Boolean) {
        // With true, it resets the visible page's zoom, moves the strip to the saved page, blocks
        // all touches on the details list and slides the strip in from the visible page height.
        // With false, it removes the blocker, clears the strip's selection and hides the strip.
        if (interactive) {
            val visibleHolder = findVisiblePageHolder()
            // The offset is read before resetZoom runs on the same holder.
            val visibleOffset = getVisiblePageOffset()
            visibleHolder?.resetZoom()
            this.binding.detailsRecycler.suppressLayout(false)
            date?.let {
                val prefs = PrefsNewspaper(requireContext(), userService.userInfo?.userId ?: "")
                val savedIndex = prefs.getSavedIndex(it)
                RecyclerViewUtils.scrollToPosition(this.binding.pageStripRecycler, savedIndex)
            }
            this.binding.detailsRecycler.addOnItemTouchListener(recyclerViewDisabler)
            animationUtils.showPageStrip(visibleOffset)
        } else {
            this.binding.detailsRecycler.removeOnItemTouchListener(recyclerViewDisabler)
            date?.let {
                val prefs = PrefsNewspaper(requireContext(), userService.userInfo?.userId ?: "")
                val savedIndex = prefs.getSavedIndex(it)
                val viewHolder =
                    binding.pageStripRecycler.findViewHolderForAdapterPosition(savedIndex)
                if (viewHolder is NewspaperPageStripAdapter.PageStripViewHolder) {
                    viewHolder.clearSelection()
                }
            }
            animationUtils.hidePageStrip()
        }
    }

    fun refreshCurrentPage() {
        val holder = findVisiblePageHolder()
        holder?.resetZoom()
        this.binding.detailsRecycler.suppressLayout(false)
        // Only a laid-out page is rebound; if no holder is found the adapter is not notified.
        if (holder != null) {
            detailAdapter.notifyItemChanged(firstVisiblePosition)
        }
    }

    private fun onPageSelected(pageIndex: Int) {
        // Taps are ignored without a date. The index is written before scrollToDate, because
        // scrollToDate reads the position back from prefs.
        date?.let {
            val prefs = PrefsNewspaper(requireContext(), userService.userInfo?.userId ?: "")
            prefs.setSavedIndex(pageIndex, it)
            scrollToDate(it)
            setRecyclerInteractive(false)
            (activity as PageStripSupportConsumer).setStripVisible(true)
            (activity as PageStripSupportConsumer).setStripTouchable(false)
        }
    }

    fun restoreScrollPosition() {
        // A negative index means nothing is pending. The pending index is always cleared afterwards, so it only
        // takes effect on the first resume after the article pager returns.
        if (pendingPageIndex >= 0 && orderedTeasers.size > pendingPageIndex) {
            val orderedTeaser = orderedTeasers[pendingPageIndex]
            val adjustedPageIndex =
                adjustForOrientation(findPageIndex(orderedTeaser.publicationNumber, orderedTeaser.pageNumber))
            RecyclerViewUtils.scrollToPosition(
                binding.detailsRecycler,
                adjustedPageIndex
            )
        }
        pendingPageIndex = -1
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as BackButtonSupportConsumer).onValueChanged(true)
        // The host is configured before the scroll position is restored, and restoreScrollPosition
        // clears any index set in onActivityResult.
        configureHostActivity()
        restoreScrollPosition()
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as SupplementsSupportConsumer).setSupplementsVisible(false, date)
        (requireActivity() as PageStripSupportConsumer).setStripVisible(false)
        (requireActivity() as PageStripSupportConsumer).setStripTouchable(false)
        // The read timer stops while the fragment is paused; the next idle scroll or jump starts
        // it again.
        pageReadTimer.stopTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.detailsRecycler
        recyclerView.adapter = detailAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Timing stops once the user drags and resumes at idle, so read time counts only
                // while a page rests on screen.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    pageReadTimer.stopTimer()
                    super.onScrollStateChanged(recyclerView, newState)
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportCurrentPage()
                }
            }
        })

        this.binding.pageStripRecycler.adapter = stripAdapter
        val pagerSnapHelper = PagerSnapHelper()
        // Each fling snaps to a single page or spread.
        pagerSnapHelper.attachToRecyclerView(recyclerView)
        recyclerViewDisabler = RecyclerViewDisabler(newspapersFragment)

        this.binding.pageStrip.tag = this.binding.pageStrip.visibility
        this.binding.pageStrip.viewTreeObserver.addOnGlobalLayoutListener(
            DetailPageLayoutListener(binding, resources) { savedPageIndex }
        )
        animationUtils = PageStripAnimator(binding, resources)

        val viewModel: NewspapersViewModel = ViewModelProvider(requireActivity())[NewspapersViewModel::class.java]
        // Applied at once so page lookups work straight away. The LiveData observer below delivers
        // the current value again once started and replaces both lists.
        setPublicationsAndSinglePages(viewModel.getDownloadRequest().value)

        arguments?.let { args ->
            args.getParcelableArrayList<NewspaperPage>("pages")?.let { pages ->
                detailAdapter.submitList(pages)
                stripAdapter.submitList(pages)
            }
        }
        // The date is read after the pages are submitted, so the saved-page scroll targets a
        // filled list.
        this.date = arguments?.getParcelable<DateJson>("date")
        this.date?.let {
            detailAdapter.date = it
            stripAdapter.date = it
            scrollToSavedPage(it)
        }
        this.supplementSupport = arguments?.getBoolean("supplementSupport") ?: false
        viewModel.getDownloadedPage().observe(viewLifecycleOwner) {
            synchronized(it.toString()) {
                // The downloaded page is matched to its list entry by equality, and only that item
                // is rebound.
                val indexOf = detailAdapter.currentList.indexOfFirst { page -> page == it }
                detailAdapter.notifyItemChanged(indexOf)
            }
        }
        viewModel.getDownloadRequest().observe(viewLifecycleOwner) {
            setPublicationsAndSinglePages(it)
            setOrderedTeasers(it)
            // postValue clears the shared loading flag once the publication data is applied.
            viewModel.isLoading().postValue(false)
        }
        sendPageViewEvent()
    }

    /**
     * Implemented by the host activity. configureHostActivity shows this control and onPause hides
     * it, each time passing the current date.
     */
    interface SupplementsSupportConsumer {
        fun setSupplementsVisible(visible: Boolean, dateJson: DateJson?)
        fun setSupplementsEnabled(enabled: Boolean)
    }

    interface PageStripSupportConsumer {
        fun setStripVisible(visible: Boolean)
        fun setStripTouchable(touchable: Boolean)
    }

    /**
     * Installed while the strip is open. Returning true from onInterceptTouchEvent claims every
     * touch on the details list, and onTouchEvent ignores it, so the pages neither scroll nor get
     * taps. Each touch also makes the strip untouchable.
     */
    class RecyclerViewDisabler(private val pageStripHandler: PageStripSupportConsumer) :
        RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            pageStripHandler.setStripTouchable(false)
            return true
        }

        override fun onTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(this::class.java)

        /**
         * The bundle keys must match those read in onViewCreated: "pages", "date" and
         * "supplementSupport".
         */
        fun newInstance(
            pages: ArrayList<NewspaperPage>,
            date: DateJson,
            replicaSupplements: Boolean
        ): NewspaperDetailFragment {
            val instance = NewspaperDetailFragment()
            val args = Bundle()
            args.putParcelableArrayList("pages", pages)
            args.putParcelable("date", date)
            args.putBoolean("supplementSupport", replicaSupplements)
            instance.setArguments(args)
            return instance
        }
    }
}
