/*
 * Drives the list of all articles for followed interests: loadMore subscribes to the pager's page
 * stream on an IO thread and publishes each page as Success on the main thread, with a date marker
 * inserted at the last-seen date. Inserted, updated or removed items and every interest-overview
 * cache event only invalidate the refresh trigger. The reload itself happens when refresh() finds
 * that a refresh is needed and restart() resets the pager. Both subscriptions are released in
 * onCleared.
 */
package nl.fd.personalization.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.insertDateMarker
import events.EventListener
import events.EventService
import events.ItemUpdatedEvent
import events.ItemInsertedEvent
import events.ItemRemovedEvent
import app.personalization.InterestOverviewCache
import app.personalization.PagerHelper
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.launch
import refresh.RefreshTriggerManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class InterestAllArticlesViewModel(
  private val pagerHelper: PagerHelper,
  private val eventService: EventService,
  private val refreshManager: RefreshTriggerManager,
  private val interestOverviewCache: InterestOverviewCache,
) : ViewModel() {
  private val mutableState = MutableLiveData<TopicsState>(TopicsState.Empty)
  val state: LiveData<TopicsState> = mutableState

  /**
   * Starts out already disposed, so the first loadMore call subscribes; a live disposable means a
   * page stream is running.
   */
  private var disposable = Disposables.disposed()

  private val contentObserver = eventService.subscribe(
    *arrayOf(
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
    ),
  )

  init {
    // Every change of the interest overview invalidates the refresh trigger.
    viewModelScope.launch {
      interestOverviewCache.events.collect {
        refreshManager.invalidate()
      }
    }
  }

  override fun onCleared() {
    disposable.dispose()
    eventService.unsubscribe(contentObserver)
    super.onCleared()
  }

  fun loadMore() {
    // Prevents a second subscription to the pager while the current one is live.
    if (!disposable.isDisposed) return

    disposable = pagerHelper.observePages()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          val withMarker = it.items.insertDateMarker(it.lastSeenDate)
          mutableState.value = TopicsState.Success(withMarker)
        },
        {
          // On error the state falls back to Loading and the trigger is invalidated, so the next
          // refresh() call restarts the pager.
          mutableState.value = TopicsState.Loading
          refreshManager.invalidate()
        },
      )
  }

  fun restart() {
    // Disposing first lets the isDisposed guard in loadMore pass, so the call below subscribes
    // again.
    disposable.dispose()
    pagerHelper.reset()
    refreshManager.markRefreshed()
    loadMore()
  }

  fun refresh() {
    if (refreshManager.isRefreshNeeded()) {
      restart()
    }
  }
}
