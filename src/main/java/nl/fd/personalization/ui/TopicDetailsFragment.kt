/*
 * Shows one topic's paged card feed inside a card-list base fragment, with data coming from a
 * TopicDetailsViewModel instead of a data source. onAttach injects dependencies and reads the
 * topic id, onCreateView creates the view model, scroll listener and event registration, and
 * onViewCreated observes the model's topic details and error message. Each non-null topic emitted
 * is turned into cards with a date marker and a header card, then applied to the list. pageNumber
 * is shared by the scroll listener, the event handler and onItemsApplied, which advance it or
 * reset it to 0.
 */
package nl.fd.personalization.ui

import app.analytics.events.GA4PageViewEvent
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.NewsApi
import app.home.Card
import app.common.insertDateMarker
import events.AppEvent
import events.EventListener
import events.TopicViewEvent
import app.feed.BaseFeedAdapter
import app.feed.EndlessScrollListener
import interests.TopicContent
import javax.inject.Inject
import kotlin.properties.Delegates
import nl.fd.app.FdApplication
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.article.AlertType
import nl.fd.ui.activity.ArticleOverviewActivity
import nl.fd.ui.activity.HomeMenuSupportConsumer
import nl.fd.ui.fragment.AbstractCardListOverviewFragment
import nl.fdmg.fd.R
import app.personalization.TopicDetailsViewModelFactory
import app.personalization.TopicHeader
import util.RecyclerViewUtils
import tracking.PageCategory
import tracking.PageName
import dagger.Lazy

class TopicDetailsFragment : AbstractCardListOverviewFragment<TopicContent>() {

    private var topicId: Long by Delegates.notNull()
    private lateinit var attachedContext: Context
    private var scrollListener: EndlessScrollListener? = null
    private lateinit var viewModel: TopicDetailsViewModel
    private lateinit var contentObserver: ContentObserver

    @Inject
    lateinit var dataService: Lazy<NewsApi>
    /**
     * Index of the last page requested; the first load counts as page 0.
     */
    private var pageNumber = 0
    @Inject
    lateinit var factory: TopicDetailsViewModelFactory

    /**
     * Items are applied from the topicDetails observer in onViewCreated, so no mapping is supplied
     * here.
     */
    override fun mapItems(content: TopicContent): List<Card>? = null

    override fun createAdapter(activity: Activity): BaseFeedAdapter =
        PersonalizedFeedAdapter(activity, dataService, observerRegistry, disposables)

    override fun createDataSource() = null

    override fun isAutoLoadDisabled() = true

    override fun onLoadStarted() {
        // Requests the first page, since no page number is passed.
        viewModel.loadTopicDetails(topicId)
    }

    override fun <C : Card> createPlaceholders(): List<C> {
        // Twenty placeholder cards are shown before the first load arrives.
        return buildPlaceholders(20, true) as List<C>
    }

    private fun setupScrollListener() {
        scrollListener = object : EndlessScrollListener() {
            override fun loadMore() {
                // Paging only starts once a topic has loaded; before that, scrolling to the end
                // requests nothing.
                viewModel.topicDetails.value?.let {
                    // The next page is derived from the counter: with pageNumber 2 this requests
                    // page 3 and then stores 3. The counter advances as soon as the request is
                    // made, without waiting for its result.
                    viewModel.loadTopicDetails(topicId, pageNumber + 1)
                    pageNumber = pageNumber + 1
                }
            }
        }
        scrollListener?.let { binding.recyclerView.addOnScrollListener(it) }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so dataService and factory are set by the time the
        // base class attaches.
        FdApplication.get(context).appComponent.inject(this)
        // Without arguments topicId stays unset.
        arguments?.let { topicId = it.getLong("topicId") }
        attachedContext = context
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The pull-to-refresh container is resized to the viewPortWidth dimension, truncated to
        // whole pixels; the old width is kept if resources are null.
        view!!.findViewById<View>(R.id.swipe_refresh).layoutParams.apply {
            width = attachedContext.resources?.getDimension(R.dimen.viewPortWidth)?.toInt() ?: width
        }
        setHasOptionsMenu(true)
        setupScrollListener()
        // The view model is scoped to this fragment and built by the injected factory; it must
        // exist before onLoadStarted or any listener reads it.
        viewModel = ViewModelProvider(this, factory).get(TopicDetailsViewModel::class.java)

        // The returned observer is kept so onDestroyView can unregister exactly this handler.
        contentObserver = observerRegistry.register(
            EventHandler(AppEvent.PROTOTYPE)
        )

        return view
    }

    override fun onDestroyView() {
        // Unregistering here stops reload events from reaching a view model whose view is gone.
        observerRegistry.unregister(contentObserver)
        dataService.get().clearSettings()
        disposables.dispose()
        super.onDestroyView()
    }

    // Puts the topic header card in front of the feed cards
    private fun prependHeaderCard(data: List<Card>, content: TopicContent): List<Card> {
        val header = TopicHeader(
            id = content.id.toString(),
            title = content.title,
            isFollowed = content.isFollowed,
            isInstantAlert = content.type == AlertType.INSTANT &&
                    ContextCompat.checkSelfPermission(
                        attachedContext,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED,
            numberUnseen = 0
        )
        // A copy is made, so the caller's list is left unchanged and the header sits at index 0.
        return data.toMutableList().apply {
            add(0, header)
        }
    }

    // Reloads the loaded topic when the event arrives
    private inner class EventHandler internal constructor(prototype: AppEvent) :
        EventListener<AppEvent>(prototype) {
        override fun onEvent(event: AppEvent) {
            // An event before the first successful load is ignored. Otherwise the topic is
            // reloaded from its first page, so the counter returns to 0 as after a pull-to-refresh.
            viewModel.topicDetails.value?.let {
                viewModel.loadTopicDetails(topicId)
                pageNumber = 0
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.topicDetails.observe(viewLifecycleOwner,
            Observer {
                // Null emissions are skipped, which leaves the current list on screen.
                if (it != null) {
                    (activity as? ArticleOverviewActivity)?.setTitleText(it.title)
                    // A view event with the current time and topic id is published on every
                    // non-null emission, not only the first.
                    observerRegistry.publish(
                        TopicViewEvent(
                            System.currentTimeMillis(),
                            it.id,
                            null,
                            null
                        )
                    )
                    // If the topic has no cards, the result below is an empty list, so even the
                    // header card is not shown.
                    val dataWithDateMarker = it.cards?.let { cards -> cards.insertDateMarker(it.time) }
                    val dataWithHeader =
                        dataWithDateMarker?.let { cards -> prependHeaderCard(cards, it) } ?: emptyList()
                    applyItems(dataWithHeader, null)
                    (adapter as PersonalizedFeedAdapter).topicName = it.title
                }
            }
        )

        viewModel.errorMessage.observe(viewLifecycleOwner,
            Observer {
                // Null or empty messages are ignored; any other text shows the load error state.
                if (!TextUtils.isEmpty(it)) {
                    showLoadError()
                }
            }
        )

        (activity as? ArticleOverviewActivity)?.titleTextView?.apply {
            // The title starts fully transparent but visible, and a tap on it runs the base class
            // refresh.
            alpha = 0f
            visibility = View.VISIBLE
            setOnClickListener {
                super@TopicDetailsFragment.refresh()
            }
            linkTitleOpacity(this)
        }
    }

    override fun onItemsApplied() {
        // Only a pull-to-refresh resets paging to 0 and scrolls back to the top; page loads from
        // scrolling keep the current position.
        if (binding.swipeRefresh.isRefreshing) {
            pageNumber = 0
            RecyclerViewUtils.scrollToPosition(binding.recyclerView, 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as HomeMenuSupportConsumer).onEditStateChanged(false)
    }

    override fun createPageState(): GA4PageViewEvent {
        return GA4PageViewEvent(
            pageTitle = viewModel.topicDetails.value?.title ?: "",
            pageCategory = PageCategory.Topics,
            pageType = PageType.TOPIC,
            pageSubType = PageName.SectionName(viewModel.topicDetails.value?.title ?: "")
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(topicId: Long) = TopicDetailsFragment().apply {
            // The notNull delegate throws if topicId is read before it is set. It is kept in the
            // arguments too, so onAttach sets it again on a fragment the system recreates.
            this.topicId = topicId
            arguments = Bundle().apply { putLong("topicId", topicId) }
        }
    }
}
