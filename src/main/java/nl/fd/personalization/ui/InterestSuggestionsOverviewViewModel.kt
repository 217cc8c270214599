/*
 * Keeps a map of suggested topic ids to their selected flag, seeded from the interest cache's
 * draft topics with every entry selected. It combines that map with a loading flag into the
 * uiState LiveData the screen renders. Accepting sends the selected ids to NewsApi. Success or
 * failure both refresh the cache and hide the page, but notifications are switched off only on
 * success. Declining, or accepting with nothing selected, emits a one-off event asking the screen
 * to confirm.
 */
package nl.fd.personalization.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.NewsApi
import app.glide.SingleUseValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.ui.page.PageVisibilityController
import app.personalization.InterestOverviewCache
import app.personalization.InterestSuggestionsUiState
import app.personalization.StatefulSuggestion
import app.auth.UserPreferences

class InterestSuggestionsOverviewViewModel(
    private val navigator: PageVisibilityController,
    private val interestOverviewCache: InterestOverviewCache,
    private val dataService: NewsApi,
    private val settingsRepository: UserPreferences
) : ViewModel() {

    /**
     * The map is built once at construction, so later changes to the cache do not reach this
     * screen.
     */
    private val itemsState = MutableStateFlow(buildItems())
    private val loadingState = MutableStateFlow(false)
    /**
     * A change to either flow produces a new state. The suggestion order follows the map's
     * insertion order.
     */
    val uiState = itemsState.combine(loadingState) { items, isLoading ->
        InterestSuggestionsUiState(
            suggestions = items.values.toList(),
            isLoading = isLoading
        )
    }.asLiveData()

    private val mutableEvents = MutableLiveData<SingleUseValue<InterestSuggestionsEvent>>()
    val events: LiveData<SingleUseValue<InterestSuggestionsEvent>> = mutableEvents

    private fun acceptSuggestions(selections: List<Long>) {
        // This guard drops repeat taps while a subscription request is still running.
        if (loadingState.value) return
        loadingState.value = true
        viewModelScope.launch {
            try {
                // await suspends until the Rx source finishes, and an error from it is thrown into
                // the catch below.
                dataService
                    .subscribeToTopics(selections)
                    .await()
                interestOverviewCache.requestRefresh()
                settingsRepository.setNotificationsEnabled(enabled = false)
                navigateNext()
            } catch (exception: Exception) {
                interestOverviewCache.requestRefresh()
                navigateNext()
            } finally {
                // The loading flag is reset in finally, so every path re-enables the buttons.
                loadingState.value = false
            }
        }
    }

    // Every cached topic starts out selected
    private fun buildItems() = interestOverviewCache
        .state
        .value
        ?.draftTopics
        .orEmpty()
        .associate {
            val item = StatefulSuggestion(
                isSelected = true,
                suggestion = it
            )
            it.id to item
        }

    private fun getSelections() = itemsState
        .value
        .values
        .filter(StatefulSuggestion::isSelected)
        .map { it.suggestion.id }

    private fun emitDeclineAlert() {
        mutableEvents.value = SingleUseValue(InterestSuggestionsEvent.ShowDeclineAlertDialog)
    }

    fun onAcceptAll() {
        // For example, with 3 topics of which 1 is selected, [id] is sent. If all 3 are
        // deselected, the list is empty and the decline alert is shown instead.
        getSelections()
            .takeUnless(List<Long>::isEmpty)
            ?.let(::acceptSuggestions) ?: emitDeclineAlert()
    }

    fun navigateNext() {
        navigator.hide()
    }

    fun onDecline() {
        emitDeclineAlert()
    }

    /**
     * This has no empty check, so an empty selection is sent as is.
     */
    fun forceAcceptSuggestions() {
        val selections = getSelections()
        acceptSuggestions(selections)
    }

    fun toggleSuggestion(id: Long) {
        itemsState.run {
            val items = value
            // An id that is not in the map is ignored.
            val currentState = value[id] ?: return
            val newState = currentState.copy(isSelected = !currentState.isSelected)
            // The map is replaced with a changed copy, which gives the StateFlow an unequal value
            // so it emits. An in-place edit would leave an equal value, and nothing would be
            // emitted.
            value = items.toMutableMap().apply {
                this[id] = newState
            }
        }
    }
}
