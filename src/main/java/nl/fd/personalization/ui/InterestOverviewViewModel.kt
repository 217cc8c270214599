/*
 * Loads the interest overview from NewsApi and exposes it as a list of cards plus an error flag.
 * The list starts as five spacer cards. Item and section events only mark the data stale through
 * the refresh manager. refresh runs at construction and on every cache event. It allows one fetch
 * at a time: on success it stores the result in the cache, publishes the cards and marks the data
 * refreshed; any exception sets hasError instead. onCleared unsubscribes from the events.
 */
package nl.fd.personalization.ui

import android.database.ContentObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import refresh.RefreshTriggerManager
import events.EventListener
import events.EventService
import events.ItemInsertedEvent
import events.ItemUpdatedEvent
import events.ItemRemovedEvent
import events.SectionChangedEvent
import javax.inject.Inject
import app.analytics.NewsApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.newspaper.overview.liveDataOf
import app.interest.InterestOverview
import app.personalization.InterestOverviewCache

/**
 * Interest overview shows either a list of draft topics or a list of interests.
 */
class InterestOverviewViewModel @Inject constructor(
	private val dataService: NewsApi,
	private val eventService: EventService,
	private val interestOverviewCache: InterestOverviewCache,
	private val refreshManager: RefreshTriggerManager
) : ViewModel() {

	/**
	 * This keeps the handle from subscribe so onCleared can unsubscribe it.
	 */
	private lateinit var contentObserver: ContentObserver
	/**
	 * The last launched fetch, checked so that calls made while it runs are dropped.
	 */
	private var refreshJob: Job? = null

	/**
	 * It holds five SpacerItem cards until the first fetch succeeds.
	 */
	val overview = liveDataOf<List<InterestOverviewCard>>(placeholderItems())
	val hasError = liveDataOf(false)

	init {
		// Each of the four listeners only invalidates; no fetch starts until refreshIfNeeded or
		// another refresh call.
		contentObserver = eventService.subscribe(
			object : EventListener<ItemInsertedEvent>(ItemInsertedEvent.PROTOTYPE) {
				override fun onEvent(event: ItemInsertedEvent) {
					refreshManager.invalidate()
				}
			},
			object : EventListener<ItemUpdatedEvent>(ItemUpdatedEvent.PROTOTYPE) {
				override fun onEvent(event: ItemUpdatedEvent) {
					refreshManager.invalidate()
				}
			},
			object : EventListener<ItemRemovedEvent>(ItemRemovedEvent.PROTOTYPE) {
				override fun onEvent(event: ItemRemovedEvent) {
					refreshManager.invalidate()
				}
			},
			object : EventListener<SectionChangedEvent>(SectionChangedEvent.PROTOTYPE) {
				override fun onEvent(event: SectionChangedEvent) {
					refreshManager.invalidate()
				}
			})
		refresh()

		// Listen to changes to the underlying cache and refresh the view
		viewModelScope.launch {
			interestOverviewCache.events.collect {
				refresh()
			}
		}
	}

	private fun convertOverview(
		overview: InterestOverview
	): List<InterestOverviewCard> {
		val draftCards = overview.draftTopics
		val interestCards = overview.interests

		return when {
			// Draft topics take priority. With 2 drafts and 5 interests, the result is 2 draft
			// cards. With 0 drafts and 3 interests, it is 3 interest cards plus one
			// PlaceholderItem, 4 in all.
			draftCards.isNotEmpty() -> draftCards.map { it.toDraftInterestCard() }
			else -> interestCards.map { it.toInterestCard() } + InterestOverviewCard.PlaceholderItem
		}
	}

	private fun placeholderItems() = buildList {
		repeat(5) { add(InterestOverviewCard.SpacerItem) }
	}

	override fun onCleared() {
		eventService.unsubscribe(contentObserver)
		super.onCleared()
	}

	fun refresh() {
		// A swipe during a running fetch returns here, and the spinner waits for that fetch's
		// result.
		if (refreshJob?.isActive == true) {
			return
		}
		refreshJob = viewModelScope.launch {
			// The error is cleared first, so the error panel hides as the fetch begins.
			hasError.value = false
			try {
				val overviewEntity = dataService.interestOverview.await()
				val overview = convertOverview(overviewEntity)
				interestOverviewCache.setState(overviewEntity)
				this@InterestOverviewViewModel.overview.value = overview
				// This is reached only when both the fetch and the conversion succeed.
				refreshManager.markRefreshed()
			} catch(e: Exception) {
				// On failure, overview keeps its previous value.
				hasError.value = true
			}
		}
	}

	fun refreshIfNeeded() {
		if (refreshManager.isRefreshNeeded()) {
			refresh()
		}
	}

}
