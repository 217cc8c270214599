package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.analytics.ConnectivityChecker
import app.analytics.SessionApi
import events.EventService
import nl.fd.ui.activity.NavBarViewModel

/**
 * navBarState collects the inherited navBarUiState only while it has active observers, so upstream
 * work pauses without a UI.
 */
class NavBarUiViewModel(
    userService: SessionApi,
    eventService: EventService,
    connectivityService: ConnectivityChecker
) : NavBarViewModel(userService, eventService, connectivityService) {

    /** Exposes the nav bar state flow as LiveData for the UI. */
    val navBarState: LiveData<NavBarUiState> = navBarUiState
        .asLiveData()
}
