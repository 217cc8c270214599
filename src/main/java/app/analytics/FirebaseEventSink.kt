/*
 * Sends each event to Firebase Analytics unchanged and copies every user property key and value
 * into both Analytics and Crashlytics. Crash reports then carry the same pairs the analytics user
 * has. An empty map sets nothing in either.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseEventSink(
    private val analytics: FirebaseAnalytics,
    private val crashlytics: FirebaseCrashlytics
) : AnalyticsEventSink {
    override fun logEvent(tag: String, value: Bundle) {
        analytics.logEvent(tag, value)
    }

    override fun setUserProperties(properties: Map<String, String>) {
        properties.forEach { (key, value) ->
            analytics.setUserProperty(key, value)
            crashlytics.setCustomKey(key, value)
        }
    }
}
