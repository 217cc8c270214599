/*
 * Contract for logging tagged Bundle events and setting string user properties.
 */
package app.analytics

import android.os.Bundle

interface AnalyticsEventSink {
    fun logEvent(tag: String, value: Bundle)

    fun setUserProperties(properties: Map<String, String>)
}
