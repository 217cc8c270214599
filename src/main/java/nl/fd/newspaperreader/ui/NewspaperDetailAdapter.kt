/*
 * Shows newspaper pages as PDF files in a RecyclerView: in portrait each item is one page, in
 * landscape an item is either a single page or two facing pages merged into one PDF. The adapter
 * keeps cached lists of single-page indices and of their landscape positions, and converts
 * positions between the two layouts with them; both caches are rebuilt when the list changes.
 * Binding happens when a holder is attached to the window, reading only PDFs already in the date's
 * cache directory and showing a loading view otherwise. Touching a page installs a click-area
 * listener that routes taps on links to article screens, ad links and analytics events.
 */
package nl.fd.newspaperreader.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SessionApi
import app.newspaper.overview.NewspaperPageDiffCallback
import app.newspaper.overview.PageRef
import app.newspaper.overview.cacheFileFor
import app.newspaper.overview.pdfFileName
import app.ui.binding.PdfViewerBinding
import analytics.NewspaperToAdEvent
import analytics.NewspaperToArticleEvent
import com.github.barteksc.pdfviewer.ClickAreaTouchListener
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.data.service.AnalyticsService
import nl.fd.newspaperreader.model.ClickArea
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.LinkType
import nl.fd.newspaperreader.model.NewspaperPage
import nl.fd.newspaperreader.model.NewspaperPageLink
import nl.fd.ui.activity.ArticleActivity
import nl.fd.ui.activity.ArticleHorizontalScrollActivity
import nl.fdmg.fd.R
import com.github.barteksc.pdfviewer.listener.OnPageTouchListener
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import java.io.File
import logging.LoggerFactory
import logging.Logger

class NewspaperDetailAdapter(
    private val activity: Activity,
    private val publicationsHandler: PublicationsHandler,
    private val analyticsService: AnalyticsService,
    private val userService: SessionApi
) : ListAdapter<NewspaperPage, NewspaperDetailAdapter.DetailViewHolder>(
    NewspaperPageDiffCallback()) {

    /**
     * Must be set before any holder is attached, because this lateinit property is read in
     * onViewAttachedToWindow; it selects the cache directory and is passed with the saved page
     * index.
     */
    lateinit var date: DateJson

    private var singlePageIndices: List<Int>? = null // cache of the indices of the single pages
    private var spreadCenters: List<Int>? = null // cache of the landscape positions of the single pages
    private fun getSinglePageIndices(): List<Int> { // gets the indices of pages which are shown as landscape pages (in landscape orientation)
        var singlePages = singlePageIndices
        // While the cache field is null the list is computed from currentList on each call and not
        // stored; pages with singlePageDisplay at 0 and 5 give [0, 5].
        if (singlePages == null) {
            singlePages = currentList
                .mapIndexedNotNull { index, newspaperPage ->
                    if (newspaperPage.singlePageDisplay) index
                    else null
                }
        }
        return singlePages
    }
    private fun getSpreadCenters(): List<Int> { // gets the positions of the single pages in landscape orientation
        var spreads = spreadCenters
        if (spreads == null) {
            spreads = getSinglePageIndices()
                .map {
                    // A single page's landscape position is its page index plus the earlier single
                    // pages (each of which fills a whole slot), halved. With singles at 0 and 5:
                    // page 0 gives (0 + 0) / 2 = 0 and page 5 gives (5 + 1) / 2 = 3, so the
                    // landscape items are [0], [1,2], [3,4], [5].
                    val position = (it + getSinglePageIndices().filter { singlePageIndex ->
                        singlePageIndex < it
                    }.size) / 2
                    position
                }
        }

        return spreads
    }

    private fun toPortraitPosition(position: Int): Int { // from landscape position to portrait position
        // Doubles the landscape position and subtracts the single-page slots before it. With
        // spread centers [0, 3]: position 2 gives 4 - 1 = 3 (pages 3 and 4), position 3 gives 6 -
        // 1 = 5.
        return position * 2 - getSpreadCenters().filter { spreadCenter -> spreadCenter < position }.size
    }

    override fun submitList(newList: List<NewspaperPage>?) {
        super.submitList(newList)
        // The caches are stored here and when the current list changes; the getters compute
        // without storing while a cache field is null.
        this.singlePageIndices = getSinglePageIndices()
        this.spreadCenters = getSpreadCenters()
    }

    override fun onCurrentListChanged(previousList: MutableList<NewspaperPage>, currentList: MutableList<NewspaperPage>) {
        super.onCurrentListChanged(previousList, currentList)
        // The caches are cleared first so the getters below read the new currentList instead of
        // returning the previous values.
        this.singlePageIndices = null
        this.spreadCenters = null
        this.singlePageIndices = getSinglePageIndices()
        this.spreadCenters = getSpreadCenters()
    }

    fun toLandscapePosition(position: Int): Int { // from portrait position to landscape position
        // Adds the single pages before this page and halves. With singles at 0 and 5, portrait
        // pages 3 and 4 give (3 + 1) / 2 = 2 and (4 + 1) / 2 = 2, the same spread.
        return (position + getSinglePageIndices().filter { singlePageIndex -> singlePageIndex < position }.size) / 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val binding =
            DataBindingUtil.inflate<PdfViewerBinding>(LayoutInflater.from(parent.context),
                R.layout.list_item_newspaper_detail, parent, false)
        // The holder keeps the webLinks list it receives here, so a later setWebLinks call only
        // reaches holders created after it.
        return DetailViewHolder(binding, publicationsHandler, analyticsService, activity, webLinks, userService)
    }

    override fun onViewAttachedToWindow(holder: DetailViewHolder) {
        super.onViewAttachedToWindow(holder)
        val isPortraitOrientation = holder.itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Because binding happens on attach rather than in onBindViewHolder, each attach reloads
        // the PDF and rewrites the saved page index.
        val position = holder.bindingAdapterPosition
        if (isPortraitOrientation) {
            val page = getItem(position)
            holder.bindSinglePage(page, position, date)
        } else if (getSpreadCenters().contains(position)) {
            val page = getItem(toPortraitPosition(position))
            holder.bindSinglePage(page, toPortraitPosition(position), date)
        } else {
            val leftPage = getItem(toPortraitPosition(position))
            val rightPage = getItem(toPortraitPosition(position) + 1)
            holder.bindSpreadPage(leftPage, rightPage, toPortraitPosition(position), date)
        }
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        // does nothing (holder was created successfully, loading is handled in H)
    }

    override fun getItemCount(): Int {
            // In landscape with more than two pages, each single page takes a whole slot and the
            // rest pair up: six pages with singles at 0 and 5 give (6 + 2) / 2 = 4 items.
            // Otherwise the count is the page count.
            return if (activity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT && super.getItemCount() > 2) {
                (super.getItemCount() + getSinglePageIndices().size) / 2
            } else super.getItemCount()
        }

    private var webLinks: List<WebLink> = mutableListOf() // can be set after instantiation

    /**
     * Articles found in this list can be opened in the horizontal article scroller; others open on
     * their own.
     */
    fun setWebLinks(webLinks: List<WebLink>) {
        this.webLinks = webLinks
    }

    /**
     * Supplies the page reference for ad and article analytics; when it returns null the click is
     * still handled but no event is sent.
     */
    interface PublicationsHandler {
        fun getPublicationInfo(): PageRef?
    }

    /**
     * Displays one or two pages in a PDF view and handles taps on their link areas; page and
     * pairedPage hold what was bound last so the touch listener can match coordinates to link
     * areas.
     */
    class DetailViewHolder(private val binding: PdfViewerBinding,
                           private val publicationsHandler: PublicationsHandler,
                           private val analyticsService: AnalyticsService,
                           private val activity: Activity,
                           private val webLinks: List<WebLink>,
                           private val userService: SessionApi) :
        RecyclerView.ViewHolder(binding.root),
        ClickAreaTouchListener.OnClickAreaListener, OnPageTouchListener {
        lateinit var page: NewspaperPage
        private var pairedPage: NewspaperPage? = null  // used when displaying a landscape pdf

        /**
         * Height of the view minus twice the current vertical offset, divided by the zoom factor
         * and truncated to an Int.
         */
        val pdfVisibleHeight: Int
            get() = ((binding.pdfImage.height - 2 * binding.pdfImage.currentYOffset) / binding.pdfImage.zoom).toInt()

        override fun onPageTouch(indexOfPage: Int, xCoordOnPage: Float, yCoordOnPage: Float) {
            // Every page touch replaces the view's touch listener with a new one built from the
            // bound pages' link areas (null when a page has no links) and the touch coordinates;
            // that listener calls onClickArea back on this holder.
            binding.pdfImage.setOnTouchListener(
                ClickAreaTouchListener(
                binding.pdfImage,
                page,
                    page.links?.map { it.clickArea }?.let { ArrayList(it) },
                pairedPage,
                    pairedPage?.links?.map { it.clickArea }?.let { ArrayList(it) },
                this,
                xCoordOnPage,
                yCoordOnPage
            ))
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bindSinglePage(page: NewspaperPage, pageIndex: Int, date: DateJson) {
            this.page = page
            val context = binding.pdfImage.context
            val prefs =
                PrefsNewspaper(context, userService.userInfo?.userId ?: "")
            // Records this page index for the date each time the page is bound, keyed by the user
            // id, or by an empty string when there is no user info.
            prefs.setSavedIndex(pageIndex, date)
            val cacheDirectory = cacheFileFor(date, context)
            val tempFile = File(cacheDirectory, pdfFileName(page.pdfUrl))
            // Only a PDF already in the cache directory is shown; when it is missing the loading
            // view is shown and the holder does not reload until it is attached again.
            if (tempFile.exists()) {

                binding.pdfImage.visibility = View.VISIBLE
                binding.loading.visibility = View.GONE

                // Swiping inside the viewer is turned off for a single page.
                binding.pdfImage.setSwipeEnabled(false)
                binding.pdfImage.fromFile(File(cacheFileFor(date, context), pdfFileName(page.pdfUrl)))
                    .onPageTouch(this)
                    .onError { throwable ->
                        showPdfError(
                        page,
                        throwable
                    )
                    }
                    .load()

            } else {
                binding.pdfImage.visibility = View.GONE
                binding.loading.visibility = View.VISIBLE
            }
        }

        private fun showPdfError(page: NewspaperPage, throwable: Throwable) {
            logger.error("error displaying pdf $page $throwable")
            // Logged only: the page stays blank. Rethrowing from the view's error callback would
            // end the app over one page that can't be shown.
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bindSpreadPage(leftPage: NewspaperPage, rightPage: NewspaperPage, leftPageIndex: Int, date: DateJson) {
            this.page = leftPage
            this.pairedPage = rightPage
            val context = binding.pdfImage.context

            val prefs =
                PrefsNewspaper(context, userService.userInfo?.userId ?: "")
            prefs.setSavedIndex(leftPageIndex, date)
            val cacheDirectory = cacheFileFor(date, context)
            val leftTempFile = File(cacheDirectory, pdfFileName(leftPage.pdfUrl))
            val rightTempFile = File(cacheDirectory, pdfFileName(rightPage.pdfUrl))
            if (leftTempFile.exists() && rightTempFile.exists()) {
                binding.pdfImage.visibility = View.VISIBLE
                binding.loading.visibility = View.GONE

                // combine the two vertical pdf into one horizontal pdf
                val merger = PDFMergerUtility()
                // Source order sets page order in the merged file: left page first, then right.
                merger.addSource(File(cacheFileFor(date, context), pdfFileName(leftPage.pdfUrl)))
                merger.addSource(File(cacheFileFor(date, context), pdfFileName(rightPage.pdfUrl)))
                // Each spread writes to its own file in the cache directory, named after its left
                // page.
                val landscapeFile = File(cacheDirectory, "landscape_" + pdfFileName(leftPage.pdfUrl))
                merger.destinationFileName = landscapeFile.absolutePath
                try {
                    // Merges synchronously on the calling thread and rewrites the landscape file
                    // on every bind; on failure the error is logged and the document is not
                    // loaded.
                    merger.mergeDocuments(null)
                } catch (e: Exception) {
                    showLandscapePdfError(leftPage, rightPage, e)
                    return
                }

                // Loading is posted to the view's queue; recycle releases the previously loaded
                // document before the merged file is opened with its two pages laid out
                // horizontally.
                binding.pdfImage.post {
                    binding.pdfImage.recycle()
                    binding.pdfImage.fromFile(landscapeFile)
                            .swipeHorizontal(true)
                            .onError(
                                { throwable ->
                                    showLandscapePdfError(
                                        leftPage,
                                        rightPage,
                                        throwable
                                    )
                                })
                            .onPageTouch(this)
                        .load()
                }
            } else {
                binding.pdfImage.visibility = View.GONE
                binding.loading.visibility = View.VISIBLE
            }
        }

        @SuppressLint("CheckResult")
        override fun onClickArea(area: ClickArea, page: NewspaperPage) {
            // The page argument is the one the listener matched the tap on, which may be the
            // paired right page rather than the holder's page field. The first link with an equal
            // click area wins; a missing link or URL ends the click.
            val link = page.links?.firstOrNull { it.clickArea == area }
            val url = link?.url
            if (link == null || url == null) return
            val webLink = WebLink.fromUrl(url)
            val publication = publicationsHandler.getPublicationInfo()
            // Link types other than article and advertisement are ignored.
            when (link.type) {
                LinkType.ARTICLE -> {
                    openArticle(publication, webLink, link)
                }

                LinkType.ADVERTISEMENT -> {
                    // The ad event needs a publication reference; the link opens whether or not
                    // one is present.
                    if (publication != null) {
                        trackAdClick(webLink.url, publication, link.sapOrderId)
                    }
                    val ctx = binding.root.context
                    webLink.open(ctx)
                }
                else -> {
                }
            }
        }

        private fun showLandscapePdfError(leftPage: NewspaperPage, rightPage: NewspaperPage, throwable: Throwable) {
            logger.error("error displaying pdf $leftPage, $rightPage: $throwable")
            // Logged only, as in showPdfError.
        }

        private fun openArticle(publication: PageRef?, webLink: WebLink, link: NewspaperPageLink) {
            if (publication != null) {
                // A missing link title is sent as an empty string.
                trackArticleClick(webLink.articleId, link.title ?: "", publication)
            }

            val contentAnalytics = ComponentAnalytics(
                ComponentType.Article,
                ComponentSubType.Article,
                SectionTitle.Newspaper
            )
            // Looks the article up by id in the holder's web links; when found, the full list is
            // put in the shared WebLinkStore and the scroller opens at that index, so a match at
            // index 3 opens on its fourth entry. Otherwise the article opens alone.
            val itemPosition = webLinks.indexOfFirst { it.articleId == webLink.articleId }
            if (webLinks.isNotEmpty() && itemPosition > -1) {
                WebLinkStore.instance.webLinks = webLinks
                ArticleHorizontalScrollActivity.startNewspaperArticles(activity, itemPosition, contentAnalytics)
            } else {
                ArticleActivity.startArticle(binding.root.context, webLink, contentAnalytics)
            }

        }

        private fun trackAdClick(externalId: String, publication: PageRef, sapOrderId: Long?) {
            // Sends the link URL as external id together with the publication's page and index and
            // the optional order id.
            analyticsService.sendNamedEvent(
                NewspaperToAdEvent(externalId, publication.page, publication.index, sapOrderId)
            )
        }

        private fun trackArticleClick(itemId: Long?, title: String, publication: PageRef) {
            analyticsService.sendNamedEvent(
                NewspaperToArticleEvent(itemId, title, publication.page, publication.index)
            )
        }

        fun resetZoom() {
            // Returns the PDF view to a zoom factor of 1.
            binding.pdfImage.zoomTo(1.0f)
        }
    }

    companion object {
        /**
         * Shared by the adapter and its holders for the PDF error logs.
         */
        val logger: Logger = LoggerFactory.getLogger(Companion::class.java)
    }
}
