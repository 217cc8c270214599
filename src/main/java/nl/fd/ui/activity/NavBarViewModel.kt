/*
 * Builds the navigation bar UI state from four flags held in state flows. Subclasses read the
 * result through navBarUiState. Login and connectivity are read once at construction. Connectivity
 * then follows ConnectivityChangedEvent through an event listener registered for the ViewModel's
 * lifetime. The menu and extra flags change only through the public setters.
 */
package nl.fd.ui.activity

import viewmodel.NavBarUiState
import android.database.ContentObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.ConnectivityChangedEvent
import events.EventListener
import events.EventService
import app.analytics.ConnectivityChecker
import app.analytics.SessionApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

abstract class NavBarViewModel(
    userService: SessionApi,
    private val eventService: EventService,
    connectivityService: ConnectivityChecker,
) : ViewModel() {

    private val userFlow = MutableStateFlow(userService.isUserLoggedIn())
    private val connectivityFlow = MutableStateFlow(connectivityService.isOnline())
    private val extraFlag = MutableStateFlow(false)
    private val menuOpen = MutableStateFlow(false)

    /**
     * The first value is true only when all three of online, logged in and extra are true; for
     * example online, logged in and extra false gives false. Eager sharing starts collecting at
     * once, and NavBarUiState(false, false) holds until the first combined value.
     */
    protected val navBarUiState = combine(userFlow, connectivityFlow, extraFlag, menuOpen) { userLoggedIn, connectivity, extra, menuState ->
        NavBarUiState(connectivity && userLoggedIn && extra, menuState)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, NavBarUiState(false, false))

    /**
     * Registered while the object is being built, so events arrive from construction on. The
     * returned observer is kept so that onCleared can unregister it.
     */
    private val eventSubscription: ContentObserver =
        eventService.registerListeners(arrayOf(ConnectivityEventListener(ConnectivityChangedEvent.TYPE)))

    override fun onCleared() {
        eventService.unregisterListeners(eventSubscription)
        super.onCleared()
    }

    fun toggleMenu() {
        menuOpen.value = !menuOpen.value
    }

    fun setExtraFlag(flag: Boolean) {
        extraFlag.value = flag
    }

    private inner class ConnectivityEventListener(prototype: ConnectivityChangedEvent) :
        EventListener<ConnectivityChangedEvent>(prototype) {

        override fun onEvent(event: ConnectivityChangedEvent) {
            // Each event overwrites the connectivity flag, which makes navBarUiState compute
            // again.
            connectivityFlow.value = event.isConnected()
        }
    }
}
