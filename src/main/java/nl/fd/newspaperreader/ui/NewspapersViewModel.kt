/*
 * Loads newspaper overviews, fetches the publication list for a date, and downloads each page's
 * PDF and thumbnail into a per-date cache folder, reporting every outcome through LiveData fields
 * that the getters expose. downloadPublications either asks the API
 * (downloadNewspaperPublications) or reads PrefsNewspaper when offline, and in both cases
 * publishes a PublicationViewDetails on downloadRequest. downloadData takes such details, chooses
 * a starting page index, and hands off to downloadRequiredPages. That method fetches the pages
 * around the index first and then the rest in two merged flows. Each download run shares one
 * AtomicBoolean so only its first failure is reported, and PrefsNewspaper, keyed by the user id or
 * an empty id, persists overviews, publications and the saved page index.
 */
package nl.fd.newspaperreader.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ConnectivityChecker
import app.analytics.NewsApi
import app.analytics.SessionApi
import app.newspaper.overview.PublicationViewDetails
import app.newspaper.overview.cacheFileFor
import app.newspaper.overview.dateFromFile
import app.newspaper.overview.jpgFileName
import app.newspaper.overview.liveDataOf
import app.newspaper.overview.pdfFileName
import error.ErrorUtils
import logging.Logger
import logging.LoggerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import nl.fd.data.entity.error.ErrorReason
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.LinkType
import nl.fd.newspaperreader.model.NewspaperOverview
import nl.fd.newspaperreader.model.NewspaperPage
import nl.fd.newspaperreader.model.Publication
import nl.fd.newspaperreader.model.Publications
import nl.fd.newspaperreader.offline.DownloadFileRepository
import nl.fd.newspaperreader.offline.PDFInputStreamStorage
import org.joda.time.DateTime
import retrofit2.HttpException
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min

/**
 * State lives in LiveData fields; most public methods write to them with setValue, and
 * handleDownloadFailure uses postValue.
 */
class NewspapersViewModel(
    private val dataService: NewsApi,
    private val connectivityService: ConnectivityChecker,
    private val userService: SessionApi,
) : ViewModel() {

    private val pageErrorMessage = liveDataOf("")
    private val overviewError = liveDataOf("")
    /**
     * Holds the message and the date it concerns; an empty message with a date is written after a
     * successful request to clear an earlier error for that date.
     */
    private val errorMessage = liveDataOf<Pair<String?, DateJson?>>(Pair("", null))
    private val newspaperOverviews = liveDataOf<List<NewspaperOverview>?>(null)
    private val loading = liveDataOf<Boolean?>(null)
    /**
     * A null status in the pair, written when a download cannot start or fails outside background
     * mode, leaves the date with no status.
     */
    private val downloadStatus = liveDataOf<Pair<DateJson, DownloadStatus?>?>(null)
    private val downloadRequest = liveDataOf<PublicationViewDetails?>(null)
    /**
     * Holds all pages in reading order, their date, and whether the date has more than one
     * publication.
     */
    private val pagesReady = liveDataOf<Triple<List<NewspaperPage>, DateJson, Boolean>?>(null)
    private val downloadedPage = liveDataOf<NewspaperPage?>(null)

    /**
     * Returns null when no publications are stored for the date and DOWNLOADED when every page PDF
     * exists. Otherwise it judges by the age of the newest PDF file: written 4 s ago gives
     * DOWNLOADING, 12 s ago gives DOWNLOAD_FAILED. File.lastModified gives 0 for a missing file,
     * so a date with no files at all comes out as DOWNLOAD_FAILED.
     */
    fun overviewDownloadStatus(context: Context, overview : NewspaperOverview): DownloadStatus? {
        var dlStatus: DownloadStatus? = null
        val prefsNewspaper = PrefsNewspaper(context, userService.userInfo?.userId ?: "")
        val publications = prefsNewspaper.getPublications(overview.date).publications
        if (!publications.isNullOrEmpty()) {
            dlStatus = if (publications.all {
                    allPdfsExist(
                        context,
                        it.pagesList,
                        overview.date
                    )
                }
            ) {
                DownloadStatus.DOWNLOADED
            } else {
                val date =
                    publications.maxOf { publication ->
                        latestModifiedTime(
                            context,
                            publication.pagesList,
                            overview.date
                        )
                    }
                // Despite its name this holds the age in milliseconds of the most recently written
                // page file.
                val lastModifiedTime = DateTime.now().millis - date
                // Ten seconds without a new file is taken to mean the download stopped.
                if (lastModifiedTime > 10 * 1000) {
                    DownloadStatus.DOWNLOAD_FAILED
                } else {
                    DownloadStatus.DOWNLOADING
                }
            }
        }
        return dlStatus
    }

    fun getDownloadedPage(): MutableLiveData<NewspaperPage?> {
        return downloadedPage
    }

    fun getPageErrorMessage(): MutableLiveData<String> {
        return pageErrorMessage
    }

    /**
     * Online, the fetched overview is published and also stored so the offline branch can reuse it
     * later. Offline, the stored overview is used, and an empty one becomes an error.
     */
    fun loadRecentOverviews(context: Context) {
        if (connectivityService.isOnline()) {
            dataService.recentNewspapersOverview.subscribe({ it ->
                newspaperOverviews.setValue(it)
                val prefsNewspaper =
                    PrefsNewspaper(context, userService.userInfo?.userId ?: "")
                prefsNewspaper.setOverview(it)
            }, { error ->
                overviewError.setValue(error.toString())
            })
        } else {
            val prefsNewspaper = PrefsNewspaper(context, userService.userInfo?.userId ?: "")
            val overview = prefsNewspaper.getOverview()
            if (overview.isNotEmpty()) {
                newspaperOverviews.setValue(overview)
            } else {
                overviewError.setValue("no stored data")
            }
        }
    }

    fun getErrorMessage(): MutableLiveData<Pair<String?, DateJson?>> {
        return errorMessage
    }

    fun getDownloadStatus(): MutableLiveData<Pair<DateJson, DownloadStatus?>?> {
        return downloadStatus
    }

    fun getPagesReady(): MutableLiveData<Triple<List<NewspaperPage>, DateJson, Boolean>?> {
        return pagesReady
    }

    fun isLoading(): MutableLiveData<Boolean?> {
        return loading
    }

    /**
     * Has three outcomes: a not-logged-in error, a network request, or an offline replay of cached
     * publications. A background download (download = true) is never attempted offline.
     */
    suspend fun downloadPublications(
        context: Context,
        date: DateJson,
        download: Boolean = false,
        publication: Int = 0,
        firstPage: Boolean = false
    ) {
        // we can't download publication when we're offline or not logged in

        if(!userService.isUserLoggedIn()){
            // The error carries the enum name as text together with the requested date.
            errorMessage.setValue(Pair(ErrorReason.NOT_LOGGED_IN.toString(), date))
            loading.setValue(false)
        } else {
            // check if we're online!
            if (connectivityService.isOnline()) {
                downloadNewspaperPublications(download, date, publication, firstPage, context)
            } else {
                if (download) {
                    // Clears any earlier status for this date so a stale DOWNLOADING does not
                    // remain.
                    downloadStatus.setValue(Pair(date, null))
                    errorMessage.setValue(Pair("Can't download when offline", date))
                } else {
                    //could retrieve cached files directly
                    val prefsNewspaper = PrefsNewspaper(context, userService.userInfo?.userId ?: "")

                    // Only publications stored by an earlier successful online request exist here.
                    val cachedNewspapers = prefsNewspaper.getPublications(date)
                    if (cachedNewspapers.publications.isNullOrEmpty()) {
                        loading.setValue(false)
                        errorMessage.setValue(Pair("Can't download when offline", date))
                    } else {
                        loading.setValue(true)
                        // fromStorage = true marks these details as read from preferences rather
                        // than from the network.
                        downloadRequest.setValue(
                            PublicationViewDetails(
                                cachedNewspapers,
                                date,
                                publication,
                                firstPage,
                                download = false,
                                fromStorage = true
                            )
                        )
                        errorMessage.setValue(Pair("", date))
                    }
                }
            }
        }
    }

    fun getDownloadRequest(): MutableLiveData<PublicationViewDetails?> {
        return downloadRequest
    }

    fun getOverviewError(): MutableLiveData<String> {
        return overviewError
    }

    fun getNewspaperOverviews(): MutableLiveData<List<NewspaperOverview>?> {
        return newspaperOverviews
    }

    // find most recently written file among the given pages
    private fun latestModifiedTime(
        context: Context,
        it: List<NewspaperPage>,
        date: DateJson
    ) = it.maxOf {
        // cacheFileFor gives the per-date folder; a missing file contributes 0, which never wins
        // unless every file is missing.
        val pdfFile = File(cacheFileFor(date, context), pdfFileName(it.pdfUrl))
        val lastModified = pdfFile.lastModified()
        lastModified
    }

    private fun isMissing(context: Context, date: DateJson, path: String): Boolean {
        val missing = !File(cacheFileFor(date, context), path).exists()
        return missing
    }

    /**
     * Mutates the pages in place, dropping advertisement links that have no URL; other
     * advertisement links and null link lists are kept as they are.
     */
    private fun removeAdvertisementLinks(publications: Publications) {
        publications.publications?.forEach {
            for (page in it.pagesList) {
                page.links = page.links?.filterNot {
                    it.type == LinkType.ADVERTISEMENT && it.url.isNullOrEmpty()
                }?.toMutableList()
            }
        }
    }

    suspend fun removeOldNewspapers(
        activity: FragmentActivity,
        newspapers: List<NewspaperOverview>?
    ) {
        // An empty or null overview would give no date range, so nothing is deleted.
        if (newspapers.isNullOrEmpty()) return
        // Directories named with the Newspaper_ prefix are deleted when their date falls before
        // the first or after the last overview date. Their stored publications are deleted with
        // them.
        // The overview comes newest first, so the range is taken from the oldest and newest dates
        // rather than from the list ends (which would remove every folder but the newest).
        val firstDate = DateTime(newspapers.minOf { it.date.toDate().millis })
        val lastDate = DateTime(newspapers.maxOf { it.date.toDate().millis })
        // listFiles returns null when the directory cannot be read, in which case nothing is
        // removed.
        val files = File(activity.filesDir.toString()).listFiles() ?: return
        files.asFlow().filter { it.name.startsWith("Newspaper_") }
            .collect { file ->
                val date = dateFromFile(file)
                val dateTime = date?.toDate()
                // A folder whose name holds no date is left alone (isBefore(null) would compare with now
                // and date!! below would throw).
                if (date != null && (firstDate.isAfter(dateTime) || lastDate.isBefore(dateTime))) {
                    logger.info("Removing directory: ${file.name}")
                    // Deletes the folder and every page and thumbnail cached in it.
                    file.deleteRecursively()

                    // we must also remove the publications from the preferences
                    val prefsNewspaper =
                        PrefsNewspaper(activity, userService.userInfo?.userId ?: "")
                    prefsNewspaper.removePublications(date!!)
                }
            }
    }

    /**
     * An empty page list counts as complete, because all on an empty collection is true.
     */
    private fun allPdfsExist(
        context: Context,
        it: List<NewspaperPage>,
        date: DateJson
    ) = it.all {
        !isMissing(context, date, pdfFileName(it.pdfUrl))
    }

    /**
     * Emits Success only for pages whose PDF was absent before the call; pages already on disk
     * emit nothing.
     */
    private suspend fun FlowCollector<DownloadResult>.downloadAndStorePdf(
        date: DateJson,
        context: Context,
        it: NewspaperPage,
        fail: AtomicBoolean
    ) {
        if (isMissing(context, date, pdfFileName(it.pdfUrl))) {
            downloadPdf(
                context,
                date,
                it.pdfUrl,
                fileName = pdfFileName(it.pdfUrl),
                fail
            )
            emit(DownloadResult.Success(it))
        }
    }

    /**
     * Fetches the file stored under jpgFileName for the URL; used for page and overview
     * thumbnails.
     */
    private suspend fun downloadIfMissing(
        date: DateJson,
        context: Context,
        pdfUrl: String,
        fail: AtomicBoolean
    ) {
        if (isMissing(context, date, jpgFileName(pdfUrl))) {
            downloadPdf(context, date, pdfUrl, jpgFileName(pdfUrl), fail)
        }
    }

    private suspend fun downloadPdf(
        context: Context,
        date: DateJson,
        pdfUrl: String,
        fileName: String,
        fail: AtomicBoolean
    ) {
        // A new repository is built per file; its failure callback feeds this run's shared fail
        // flag.
        val downloadFileRepository =
            DownloadFileRepository(dataService, PDFInputStreamStorage()) {
                handleDownloadFailure(fail, date, it)
            }
        downloadFileRepository.downloadFileIn(
            id = pdfUrl,
            name = fileName,
            cacheFileFor(date, context)
        )
    }

    /**
     * The fail flag limits reporting to the first failure of a run, so several failing pages show
     * one error.
     */
    private fun handleDownloadFailure(
        fail: AtomicBoolean,
        date: DateJson,
        it: Throwable?
    ) {
        if (!fail.get()) {
            // Posted: the failure is reported from the download's IO thread.
            loading.postValue(false)
            val message = it?.message ?: ""
            errorMessage.postValue(Pair(message, date))
            fail.set(true)
        }
    }

    /**
     * A cold flow: nothing downloads until it is collected, and the fail flag is checked at that
     * moment. A null list yields an empty flow. An exception ends the loop, so later pages in the
     * same list are skipped and a Failure is emitted instead.
     */
    private suspend fun downloadFiles(
        context: Context,
        it: List<NewspaperPage>?,
        date: DateJson,
        fail: AtomicBoolean
    ) = flow<DownloadResult> {
        if (fail.get()) return@flow
        try {
            for (p in it ?: return@flow) {
                downloadAndStorePdf(date, context, p, fail)
                downloadIfMissing(date, context, p.thumbnailUrl, fail)
            }
        } catch (e: TimeoutCancellationException) {
            emit(DownloadResult.Failure("Connection timed out $e"))
        } catch (e: Throwable) {
            emit(DownloadResult.Failure("Failed to connect ${e.message}"))
        }
    }

    private suspend fun downloadNewspaperPublications(
        download: Boolean,
        date: DateJson,
        publication: Int,
        firstPage: Boolean,
        context: Context
    ) {
        if (download) {
            // A background download is tracked through downloadStatus; a foreground one shows the
            // loading indicator.
            downloadStatus.setValue(Pair(date, DownloadStatus.DOWNLOADING))
        } else {
            loading.setValue(true)
        }
        withContext(Dispatchers.IO) {
            dataService
                .getPublications(date.year, date.month, date.day)
                .subscribe({
                    // Advertisement links are stripped before the details are published and before
                    // they are stored.
                    removeAdvertisementLinks(it)
                    downloadRequest.setValue(
                        PublicationViewDetails(
                            it,
                            date,
                            publication,
                            firstPage,
                            download,
                            fromStorage = false
                        )
                    )
                    errorMessage.setValue(Pair("", date))
                    val prefsNewspaper =
                        PrefsNewspaper(context, userService.userInfo?.userId ?: "")
                    // Storing the list lets the offline branch of downloadPublications open this
                    // date later.
                    prefsNewspaper.setNewspaperPublications(date, it)
                }, { it ->
                    var status: DownloadStatus? = null
                    if (download) {
                        status = DownloadStatus.DOWNLOAD_FAILED
                    }
                    downloadStatus.setValue(Pair(date, status))
                    loading.setValue(false)
                    // A 403 response is parsed for its error reason; any other error uses its
                    // message, and a null message becomes the text null.
                    val message = if (it is HttpException && it.response()?.code() == 403) {
                        val error = ErrorUtils.parseError(it)
                        error?.reason.toString()
                    } else {
                        it?.message.toString()
                    }
                    errorMessage.setValue(Pair(message, date))
                })
        }
    }

    suspend fun downloadData(
        listOfPublications: PublicationViewDetails,
        context: Context
    ) {
        // Destructuring takes the first five components of PublicationViewDetails by position, so
        // it depends on their order; fromStorage is not read here.
        val (publications, date, specificPublication, firstPage, download) = listOfPublications
        coroutineScope {
            var index = 0
            try {
                val pubList = publications.publications
                if (pubList != null) {
                    val pages = mutableListOf<NewspaperPage>()
                    for (it in pubList) {
                        pages.addAll(it.pagesList)
                    }
                    // With publications 0 (20 pages) and 1 (8 pages), asking for publication 1
                    // gives the index of its last page, 27, which is saved for the date. first
                    // throws when no publication has that number, and the catch below turns that
                    // into an error message.
                    index = if (firstPage || specificPublication != 0) {
                        val selectedPub = pubList.first { it.number == specificPublication }
                        index = pages.indexOf(selectedPub.pagesList.last())
                        val prefsNewspaper =
                            PrefsNewspaper(context, userService.userInfo?.userId ?: "")
                        prefsNewspaper.setSavedIndex(index, date)
                        index
                    } else {
                        val prefsNewspaper =
                            PrefsNewspaper(context, userService.userInfo?.userId ?: "")
                        // Without a chosen publication, reading resumes at the index saved for
                        // this date.
                        val savedIndex = prefsNewspaper.getSavedIndex(date)
                        savedIndex
                    }

                    // When every page is already cached, no download happens and the pages are
                    // published immediately.
                    if (allPdfsExist(context, pages, date)) {
                        pagesReady.setValue(Triple(pages, date, publications.publications!!.size > 1))
                        downloadStatus.setValue(Pair(date, DownloadStatus.DOWNLOADED))
                    } else {
                        downloadRequiredPages(
                            context,
                            date,
                            pages,
                            index,
                            download,
                            pubList
                        )
                    }
                }
            } catch (e: Exception) {
                loading.setValue(false)
                errorMessage.setValue(Pair(e.message ?: "", date))
            }
        }
    }

    private suspend fun downloadRequiredPages(
        context: Context,
        date: DateJson,
        pages: MutableList<NewspaperPage>,
        index: Int,
        download: Boolean,
        pubList: List<Publication>
    ) {
        //need to download / cache the file(s) if not downloaded
        val fail = AtomicBoolean(false)
        // Requires index to be within the page list; a saved index from a longer edition would
        // throw here.
        val firstPages = pages[index]
        if (isMissing(context, date, pdfFileName(firstPages.pdfUrl))) {
            // NonCancellable keeps the first download running even if the caller's scope is
            // cancelled.
            withContext(Dispatchers.IO + NonCancellable) {
                downloadFiles(
                    context,
                    // The end is exclusive: size - 1 would leave out the chosen page when it is the last.
                    pages.subList(max(index - 1, 0), min(index + 1, pages.size)),
                    date,
                    fail
                ).collect()
            }
        }
        // On failure, handleDownloadFailure has already cleared loading and set the error, so the
        // pages are not published.
        if (!fail.get()) {
            loading.setValue(false)
            if (!download) {
                pagesReady.setValue(Triple(pages, date, pubList.size > 1))
            }
        }
        var beforeIndex: MutableList<NewspaperPage>? = null
        val afterIndex = mutableListOf<NewspaperPage>()
        // Splits pages into those before the index and the rest; indexOf returns the first equal
        // page, so equal pages would land by their first position.
        for (i in pages) {
            if (pages.indexOf(i) < index) {
                val messops = beforeIndex ?: mutableListOf()
                messops.add(i)
                beforeIndex = messops
            } else {
                afterIndex.add(i)
            }
        }
        // beforeIndex stays null when index is 0, and downloadFiles turns null into an empty flow.
        val pageLists = listOf(beforeIndex?.toList(), afterIndex).asFlow()
        withContext(NonCancellable) {
            // Both halves download concurrently; pages fetched in the first phase are skipped
            // because isMissing now finds them.
            pageLists.flatMapMerge {
                downloadFiles(
                    context,
                    it,
                    date,
                    fail
                )
            }.onCompletion {
                // The final check runs after both halves finish or stop, whatever their outcome.
                if (allPdfsExist(context, pages, date)) {
                    downloadStatus.setValue(Pair(date, DownloadStatus.DOWNLOADED))
                } else {
                    // in the case of background downloads (no UI):
                    // notify failure so it can be retried
                    if (download) {
                        downloadStatus.setValue(Pair(date, DownloadStatus.DOWNLOAD_FAILED))
                    }
                }
            }
                .collect {
                    when (it) {
                        is DownloadResult.Success -> if (!download) {
                            // Each newly fetched page is pushed to the viewer only in foreground
                            // mode.
                            downloadedPage.setValue(it.page)
                        }
                        is DownloadResult.Failure -> pageErrorMessage.setValue(it.message)
                    }
                }
        }
    }

    /**
     * Does nothing offline. Fetches each missing thumbnail of the overviews and their supplements,
     * one at a time, and shares one fail flag so only the first failure is reported.
     */
    suspend fun downloadNewspaperThumbnails(
        it: List<NewspaperOverview>?,
        context: Context
    ) {
        if (!connectivityService.isOnline()) return

        val fail = AtomicBoolean(false)
        it?.forEach { overview ->
            val url = overview.thumbnailUrl
            if (url != null) {
                downloadIfMissing(overview.date, context, url, fail)
            }
            overview.supplements?.forEach { supplement ->
                val thumbnailUrl = supplement.thumbnailUrl
                if (thumbnailUrl != null) {
                    downloadIfMissing(overview.date, context, thumbnailUrl, fail)
                }
            }
        }
    }


    companion object {
        /**
         * Used by removeOldNewspapers to log each directory it deletes.
         */
        private val logger: Logger = LoggerFactory.getLogger(this::class.java)
    }
}
