/*
 * Contract for an analytics event: a name plus an optional parameter Bundle.
 */
package analytics

import android.os.Bundle

interface AnalyticsEvent {

    val name: String

    fun toBundle(): Bundle?

}
