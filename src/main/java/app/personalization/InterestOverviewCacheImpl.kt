/*
 * Keeps the interest overview in a state flow starting at null and broadcasts refresh requests as
 * Unit events.
 */
package app.personalization

import app.interest.InterestOverview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class InterestOverviewCacheImpl : InterestOverviewCache {
    private val mutableState = MutableStateFlow<InterestOverview?>(null)
    override val state: StateFlow<InterestOverview?> = mutableState

    private val mutableEvents = MutableSharedFlow<Unit>()
    override val events: SharedFlow<Unit> = mutableEvents

    override suspend fun setState(interestOverview: InterestOverview?) {
        mutableState.value = interestOverview
    }

    override suspend fun requestRefresh() {
        // No replay or buffer: emit waits for current collectors, and a request with no collectors
        // is dropped.
        mutableEvents.emit(Unit)
    }
}
