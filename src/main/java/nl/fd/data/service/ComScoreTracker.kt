package nl.fd.data.service

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration

/**
 * Manager class to track pages to ComScore
 *
 * @param context Context in which application runs
 */
class ComScoreTracker(private val context: Context) {
    /**
     * Set once startAnalytics has run, so the client and labels are added only once.
     */
    private var configured = false
    private var consented = false
    private var subscribed = false

    enum class MediaBrand(private var mediaBrandName: String) {
        FD("Sample Business Journal")
    }

    enum class Genre(private var genreName: String) {
        FINANCE_ECONOMY("Finance, economie")
    }

    enum class EventType(private var eventTypeName: String) {
        INDEX("index"),
        HOME("home")
    }

    private fun startAnalytics(context: Context) {
        val publisherConfig = PublisherConfiguration.Builder()
                .secureTransmission(true)
                .publisherId("YOUR_PUBLISHER_ID")
                .httpRedirectCaching(false)
                .build()
        Analytics.getConfiguration().addClient(publisherConfig)
        // The application context is passed so the SDK does not keep an Activity alive.
        Analytics.start(context.applicationContext)
        Analytics.setLogLevel(30002)

        val persistentLabels = HashMap<String, String>()
        persistentLabels["ns_site"] = "total"
        persistentLabels["c2"] = "YOUR_PUBLISHER_ID"
        persistentLabels["nmo_01"] = ""
        persistentLabels["nmo_03"] = ""
        persistentLabels["nmo_04"] = ""
        persistentLabels["nmo_11"] = ""
        persistentLabels["nmo_12"] = ""
        persistentLabels["nmo_13"] = ""
        // These labels go with every later event, on top of the labels passed per view.
        Analytics.getConfiguration().addPersistentLabels(persistentLabels)
        configured = true
    }

    /**
     * Set global flags for all events coming to ComScore for sub-reports.
     *
     * @param isSubscribed Are user subscribed
     * @param isConsented Did user agree with consent.
     */
    fun setFlags(isSubscribed: Boolean, isConsented: Boolean) {
        this.subscribed = isSubscribed
        this.consented = isConsented
    }

    /**
     * Send a view event to ComScore with given data.
     */
    fun trackEvent(name: String, isOpened: Boolean, isPremium: Boolean, secondaryMediaBrand: MediaBrand, genre: Genre, eventType: EventType) {
        val values = HashMap<String, String>()

        values["name"] = name
        // This is "1" only for HOME; INDEX gives "0".
        values["nmo_02"] = if (eventType == EventType.HOME) "1" else "0"
        values["nmo_05"] = if (isPremium) "1" else "0"

        // Uses the last value from setFlags, and "0" before setFlags is first called.
        values["nmo_10"] = if (subscribed) "1" else "0"

        notifyView(values)
    }

    /**
     * Sends the given labels as a view event, starting ComScore first if it is not configured yet.
     */
    fun notifyView(comScoreLabels: MutableMap<String, String>) {

        // The SDK starts on the first view event, so its configuration and persistent labels are
        // set before any event is sent.
        if (!configured) {
            startAnalytics(context)
        }

        Analytics.notifyViewEvent(comScoreLabels)
    }

    companion object
}
