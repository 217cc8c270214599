/*
 * Shared holder of the current interest overview, null when absent, plus a stream of refresh
 * requests.
 */
package app.personalization

import app.interest.InterestOverview
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface InterestOverviewCache {
    val state: StateFlow<InterestOverview?>
    suspend fun setState(interestOverview: InterestOverview?)

    val events: SharedFlow<Unit>

    suspend fun requestRefresh()
}
