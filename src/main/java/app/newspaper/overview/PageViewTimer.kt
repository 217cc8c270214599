package app.newspaper.overview

import android.text.TextUtils
import analytics.NewspaperPageViewEvent
import io.reactivex.Completable
import nl.fd.data.service.AnalyticsService
import nl.fd.newspaperreader.model.DateJson

/**
 * Logs a page view event for one page at a time, with a 3-second step in the chain before it.
 */
class PageViewTimer(private val analyticsService: AnalyticsService) {
    private var timerRunning = false
    private var disposables: yd.a_2? = null

    fun startTimer(date: DateJson?, pageNumber: String, position: Int?, landscape: Boolean) {

        // All three values are needed. Otherwise nothing is scheduled.
        if (date != null && !TextUtils.isEmpty(pageNumber) && position != null) {
            // A second start while one is running is ignored, so stopTimer must run before timing
            // another page.
            if (timerRunning) {
                LOG.o("start timer already started")
                return
            }
            LOG.g("starting new timer for {} {}, {}", date, position, pageNumber)
            timerRunning = true
            disposables = yd.a_2()
            val timerObj = Completable.fromAction { }
                .t(re.a_2.b())
                .m(re.a_2.b())
                .f(3, java.util.concurrent.TimeUnit.SECONDS)
                .n()
            // The event is logged only when the chain completes. Disposing it through stopTimer
            // first drops the event.
            disposables!!.a(
                timerObj.subscribe {
                    // Cleared before logging so the next start is accepted.
                    timerRunning = false
                    analyticsService.logEvent(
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
            LOG.o("start timer missing data")
        }
    }

    fun stopTimer() {
        LOG.o("stopped timer")
        // Cleared even with nothing pending, so a later start always proceeds.
        timerRunning = false
        if (disposables != null) {
            disposables!!.dispose()
            disposables = null
        }
    }

    companion object {
        private val LOG: jj.b_2 = jj.c_2.i(this::class.java)
    }
}
