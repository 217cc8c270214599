package app.analytics

import android.content.Context
import app.article.view.ArticleViewEvent
import app.article.view.ChartbeatProperties
import logging.LoggerFactory
import nl.fd.data.entity.analytics.ScreenName

/**
 * The page tracker: holds the view being read while tracking runs (from start or a tracked view
 * until pause or stop), and the consent last given.
 */
class AnalyticsTracker {
    private val log = LoggerFactory.getLogger(AnalyticsTracker::class.java)
    private var running = false
    var adStorageEnabled = false
        private set
    var appTrackingAllowed = false
        private set
    var currentView: ChartbeatProperties? = null
        private set

    fun start(context: Context) {
        running = true
    }

    fun stop() {
        running = false
        currentView = null
    }

    fun pause() {
        running = false
    }

    /** Properties are null where ArticleViewEvent could not make them (an article without its url). */
    fun trackView(properties: ChartbeatProperties?, context: Context) {
        running = true
        currentView = properties
        log.info("Tracking view {}", properties?.viewId)
    }

    fun onArticleView(event: ArticleViewEvent) {
        if (running) currentView = event.chartbeatProperties
    }

    fun onScreen(screen: ScreenName) {
        if (running) currentView = ChartbeatProperties(screen)
    }

    /** Time (elapsedRealtime) of the last user interaction while tracking ran. */
    var lastInteraction = 0L
        private set

    fun userInteracted() {
        if (running) lastInteraction = android.os.SystemClock.elapsedRealtime()
    }

    fun setConsent(adStorageEnabled: Boolean, appTrackingAllowed: Boolean) {
        this.adStorageEnabled = adStorageEnabled
        this.appTrackingAllowed = appTrackingAllowed
    }
}
