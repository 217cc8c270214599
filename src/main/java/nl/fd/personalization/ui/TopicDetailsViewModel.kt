/*
 * Holds the state of one topic's detail screen in LiveData. It loads pages from NewsApi on an io
 * thread and delivers them on the main thread. loadTopicDetails replaces that state on a first
 * load and appends to it when given a cursor. An ItemInsertedEvent listener registered at
 * construction rewrites the follow and alert fields of the current state. onCleared disposes the
 * pending request and unregisters that listener, tying both to the view model's lifetime.
 */
package nl.fd.personalization.ui

import androidx.lifecycle.ViewModel
import app.analytics.NewsApi
import events.EventListener
import events.EventService
import events.ItemInsertedEvent
import app.feed.EndlessScrollListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import nl.fd.data.entity.article.AlertType
import interests.TopicContent
import app.newspaper.overview.liveDataOf

class TopicDetailsViewModel(
    private val dataService: NewsApi,
    private val eventService: EventService
) : ViewModel() {

    /**
     * Only the latest request is kept, because each load disposes the one before it.
     */
    private var disposable: Disposable? = null
    val topicDetails = liveDataOf<TopicContent?>(null)
    val errorMessage = liveDataOf<String?>("")

    private val contentObserver =  eventService.subscribe(object : EventListener<ItemInsertedEvent>(ItemInsertedEvent.PROTOTYPE) {
        override fun onEvent(event: ItemInsertedEvent) {
            // Events are ignored until a topic is loaded, and also when the subscription's value
            // differs from the loaded title. On a match the state is copied, with only the
            // followed flag and alert type taken from the event; the alert type falls back to
            // NONE.
            topicDetails.value?.let { prevState ->
                if (event.subscription?.value == prevState.title) {
                    topicDetails.postValue(
                        TopicContent(
                            prevState.id,
                            prevState.title,
                            prevState.cards,
                            event.subscription?.isFollowed == true,
                            event.subscription?.alertType ?: AlertType.NONE,
                            prevState.time
                        )
                    )
                }
            }
        }
    })

    override fun onCleared() {
        disposable?.takeUnless { it.isDisposed }?.dispose()
        eventService.unsubscribe(contentObserver)

        super.onCleared()
    }

    fun loadTopicDetails(topicId: Long, loadAfterId: Int = 0) {

        // Disposing first stops an older request from overwriting the result of this one.
        disposable?.takeUnless { it.isDisposed }?.dispose()

        disposable = dataService.getTopicDetails(topicId, loadAfterId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ topicResponse ->

                if (loadAfterId > 0) {

                    // Paging case: when cards exist, the response's cards are passed through
                    // removeExisting and appended behind them, and the earlier time is kept. A
                    // response without cards keeps the current list.
                    val currentTime = topicDetails.value?.time
                    val currentCards = topicDetails.value?.cards

                    if (currentCards != null) {
                        val newCards = topicResponse?.cards?.let { EndlessScrollListener.removeExisting(currentCards, it) }
                        topicResponse?.cards = if (newCards != null) currentCards + newCards else currentCards
                        topicResponse?.time = currentTime
                    }
                }
                // With a loadAfterId of zero or less, or no cards loaded yet, the response is
                // installed unchanged.
                topicDetails.value = topicResponse
            }, { error ->
                errorMessage.value = error.toString()
            })
    }

}
