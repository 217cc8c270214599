/*
 * Shows a followable topic list: 20 placeholders first, then topics from an activity-scoped view
 * model flattened into FeedCardItems. Content-resolver events update follow and alert state in
 * place, or reload the topics. Setup must run in order: onAttach injects and creates the
 * EventService, onViewCreated builds the adapter and model and subscribes, and onPause/onResume
 * drop and restore the subscription.
 */
package nl.fd.personalization.ui

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.NewsApi
import dagger.Lazy
import events.AppEvent
import events.EventListener
import events.EventService
import events.ItemInsertedEvent
import interests.FeedCardItem
import interests.FeedItem
import interests.NoopInterestCallback
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.data.entity.article.AlertType
import app.ui.binding.TopicsSelectBinding
import nl.fd.newspaperreader.ui.BackButtonSupportConsumer
import nl.fd.ui.activity.HomeMenuSupportConsumer
import nl.fdmg.fd.R
import app.personalization.AccountTopicGroupsViewModelFactory
import io.reactivex.disposables.CompositeDisposable

class TopicsSelectFragment : Fragment(R.layout.fg_topics_select) {

    /**
     * Bound from requireView(), so it is usable only while the view exists.
     */
    private val binding by createAutoClearedValue { TopicsSelectBinding.bind(requireView()) }
    /**
     * Shared with the adapter; clear() in onDestroyView disposes work but keeps it usable for a
     * recreated view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Both are assigned in onViewCreated before subscribeEvents, because the event listeners read
     * them.
     */
    lateinit var model: AccountTopicGroupsViewModel
    lateinit var adapter: TopicsSelectAdapter

    @Inject
    lateinit var dataService: Lazy<NewsApi>

    @Inject
    lateinit var contentResolver: ContentResolver

    @Inject
    lateinit var factory: AccountTopicGroupsViewModelFactory

    //setup events
    lateinit var eventService: EventService

    /**
     * Null means not subscribed; onResume uses this to decide whether to subscribe again.
     */
    private var contentObserver: ContentObserver? = null

    /**
     * Twenty no-op items fill the list until the model delivers subjects.
     */
    private fun createPlaceholders(): List<FeedItem> {
        val list = ArrayList<FeedItem>()
        for (i in 0 until 20) {
            list.add(NoopInterestCallback())
        }
        return list
    }

    private fun subscribeEvents() {
        // Both listeners share one observer, so a single unsubscribe removes both.
        contentObserver = eventService.subscribe(
            object : EventListener<ItemInsertedEvent>(ItemInsertedEvent.PROTOTYPE) {
                override fun onEvent(event: ItemInsertedEvent) {
                    // Matching items are changed in place and each changed row is notified, rather
                    // than a new list being submitted.
                    val currentList = adapter.currentList
                    currentList.forEachIndexed { index, feedItem ->
                        if (feedItem is FeedCardItem && feedItem.id == event.subscription?.id) {
                            (feedItem as FeedCardItem).followed = event.subscription?.isFollowed ?: false
                            (feedItem as FeedCardItem).alertType = when (ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.POST_NOTIFICATIONS)) {
                                // The alert type from the event applies only while
                                // POST_NOTIFICATIONS is granted; otherwise it is NONE.
                                PackageManager.PERMISSION_GRANTED -> event.subscription?.alertType ?: AlertType.NONE
                                else -> AlertType.NONE
                            }
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            },
            object : EventListener<AppEvent>(AppEvent.PROTOTYPE) {
                override fun onEvent(event: AppEvent) {
                    // Reloads only after a first load has delivered subjects.
                    if (model.subjects.value != null) model.loadSubjects()
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        // Injection must come first, because EventService needs the injected contentResolver.
        FdApplication.get(context).appComponent.inject(this)
        eventService = EventService(contentResolver)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (requireActivity() as HomeMenuSupportConsumer).onEditStateChanged(false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending work tied to the destroyed view.
        disposables.clear()
    }

    override fun onPause() {
        // Clearing the field lets onResume resubscribe after the pause.
        eventService.unsubscribe(contentObserver)
        contentObserver = null
        super.onPause()
    }

    override fun onResume() {
        (requireActivity() as BackButtonSupportConsumer).onValueChanged(true)
        super.onResume()
        // Skipped on the first resume, since onViewCreated has already subscribed.
        if (contentObserver == null) subscribeEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = TopicsSelectAdapter(
            activity = requireActivity() as AppCompatActivity,
            dataService = dataService,
            eventService = eventService,
            compositeDisposable = disposables,
            viewForSnackbar = binding.topicsRecyclerView
        )
        binding.topicsRecyclerView.adapter = adapter

        // Scoped to the activity, so the same instance outlives this fragment and is shared with
        // others in that activity.
        model = ViewModelProvider(
            requireActivity(), factory
        )[AccountTopicGroupsViewModel::class.java]

        subscribeEvents()

        // Placeholders show before loadSubjects, and the observer replaces them.
        adapter.submitList(createPlaceholders())

        model.loadSubjects()

        model.subjects.observe(viewLifecycleOwner) {
            it?.let {
                val list = ArrayList<FeedItem>()
                // Each topic is followed by its subtopics, and the last row of each run is marked
                // lastInGroup: topic A with subtopics B and C gives A, B, C, with C marked; a
                // topic with no subtopics marks itself.
                it.forEach { group ->
                    group.topics.forEach { topic ->
                        list.add(
                            FeedCardItem(
                                topic.topicId,
                                topic.title,
                                topic.followed,
                                topic.alertType,
                                true,
                                false
                            )
                        )
                        // The fifth argument is true for topics and false for subtopics.
                        topic.topics?.forEach { subTopic ->
                            list.add(
                                FeedCardItem(
                                    subTopic.topicId,
                                    subTopic.title,
                                    subTopic.followed,
                                    subTopic.alertType,
                                    false,
                                    false
                                )
                            )
                        }
                        (list.last() as FeedCardItem).lastInGroup = true
                    }
                }
                // Null subjects leave the current list, placeholders included, on screen.
                adapter.submitList(list)
            }
        }
    }

    companion object
}
