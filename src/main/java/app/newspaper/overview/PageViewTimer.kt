/*
 * Sends a newspaper page view analytics event once a page has stayed in view for three seconds.
 * startTimer schedules a delayed no-op Completable on the io scheduler and sends the event when it
 * completes, and stopTimer disposes of the pending work; both are synchronized on the instance.
 * While a timer is pending, further starts are ignored until it fires or is stopped.
 */
package app.newspaper.overview

import android.text.TextUtils
import analytics.NewspaperPageViewEvent
import io.reactivex.Completable
import nl.fd.data.service.AnalyticsService
import nl.fd.newspaperreader.model.DateJson
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import logging.LoggerFactory
import logging.Logger

class PageViewTimer(private val analyticsService: AnalyticsService) {
    private var timerRunning = false
    private var disposables: CompositeDisposable? = null

    @Synchronized
    fun startTimer(date: DateJson?, pageNumber: String, position: Int?, landscape: Boolean) {

        // A date, a non-empty page number and a position are all required; otherwise nothing is
        // scheduled.
        if (date != null && !TextUtils.isEmpty(pageNumber) && position != null) {
            if (timerRunning) {
                LOG.debug("start timer already started")
                return
            }
            LOG.debug("starting new timer for {} {}, {}", date, position, pageNumber)
            timerRunning = true
            disposables = CompositeDisposable()
            // Captures this start's container so that a late completion can tell whether its timer
            // was stopped or replaced.
            val owner = disposables
            val timerObj = Completable.fromAction { }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .delay(3, java.util.concurrent.TimeUnit.SECONDS)
                .onErrorComplete()
            disposables!!.add(
                timerObj.subscribe {
                    synchronized(this@PageViewTimer) {
                        // Identity check: after stopTimer, disposables is null or a newer
                        // container, so this older callback returns without sending.
                        if (disposables !== owner) return@subscribe
                        timerRunning = false
                    }
                    analyticsService.sendNamedEvent(
                        NewspaperPageViewEvent(
                            date,
                            pageNumber,
                            position,
                            landscape
                        )
                    )
                }
            )
        } else {
            LOG.debug("start timer missing data")
        }
    }

    @Synchronized
    fun stopTimer() {
        LOG.debug("stopped timer")
        // The flag is cleared even with no pending timer, so the next startTimer with full data
        // schedules a new one.
        timerRunning = false
        if (disposables != null) {
            disposables!!.dispose()
            disposables = null
        }
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(this::class.java)
    }
}
