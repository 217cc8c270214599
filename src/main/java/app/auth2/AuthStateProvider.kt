package app.auth2

import kotlinx.coroutines.flow.StateFlow

/** Whether a user is logged in, now and as it changes. */
interface AuthStateProvider {
    val authState: StateFlow<Boolean>
}
