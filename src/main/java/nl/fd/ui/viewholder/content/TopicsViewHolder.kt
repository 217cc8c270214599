/*
 * Shows the topics linked to an article as a list of followable rows inside a content row. bind
 * asks NewsApi for the article's topics, and the subscription is kept in the shared
 * CompositeDisposable. showTopics then rebuilds the list with one inflated row per
 * AlertSubscription, or collapses the header layout to zero height when the list is empty or
 * loading fails while online. Each row opens its topic page from one click target and starts the
 * follow flow from the other, and the follow result feeds back into that row's binding.
 */
package nl.fd.ui.viewholder.content

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics.NewsApi
import app.articleview.ContentViewHolder
import app.ui.binding.ItemTopicItemBinding
import app.ui.binding.ItemTopicsBinding
import events.EventService
import interests.AccountInterest
import interests.InterestId
import nl.fd.data.entity.article.AlertSubscription
import nl.fd.data.entity.article.AlertType
import nl.fd.data.entity.article.TopicsContent
import nl.fd.personalization.ui.FollowDialogHandler
import nl.fd.ui.PageNavigator
import nl.fd.ui.PageUrlParser
import nl.fd.ui.misc.ConnectivitySituation
import nl.fd.ui.pagetheme.PageTheme
import nl.fdmg.fd.R
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.LoggerFactory
import logging.Logger

/**
 * The row is the binding's getRoot(): its field named root holds another view.
 */
class TopicsViewHolder private constructor(
    private val activity: AppCompatActivity,
    private val binding: ItemTopicsBinding,
    private val connectivitySituation: ConnectivitySituation,
    private val dataService: Lazy<NewsApi>,
    private val eventService: EventService,
    private val compositeDisposable: CompositeDisposable,
    private val offlineInfoClickListener: View.OnClickListener
) : ContentViewHolder<TopicsContent>(binding.getRoot()) {
    /**
     * The subscription from the latest bind, kept so the next bind can drop it from the shared
     * CompositeDisposable before adding a new one.
     */
    private var topicsDisposable: Disposable? = null
    private fun createTopicItem(parentLayout: ViewGroup, linkedTopic: AlertSubscription): View {
        val layoutInflater = LayoutInflater.from(parentLayout.context)
        // The row is inflated without attaching it, because showTopics adds it to the parent
        // itself.
        val topicBinding: ItemTopicItemBinding =
            ItemTopicItemBinding.inflate(layoutInflater, parentLayout, false)
        topicBinding.setArticle(linkedTopic)
        // showTitle starts from isFollowed and is later overwritten by the follow callback, so it
        // tracks the row's current follow state.
        topicBinding.showTitle = linkedTopic.isFollowed
        // The date is shown only for topics with INSTANT alerts.
        topicBinding.setShowDate(linkedTopic.alertType == AlertType.INSTANT)
        topicBinding.subtitle.ellipsize = TextUtils.TruncateAt.END
        topicBinding.subtitle.maxLines = 3

        topicBinding.setOnClickTopic(View.OnClickListener { view ->
            openTopicPage(linkedTopic, view)
        })

        // A click on the item runs the follow flow, while the topic click only navigates.
        topicBinding.setOnClickItem(View.OnClickListener { view ->
            onFollowClicked(topicBinding, linkedTopic, parentLayout, view)
        })
        return topicBinding.root
    }

    private fun onFollowClicked(
        topicBinding: ItemTopicItemBinding,
        linkedTopic: AlertSubscription,
        parent: ViewGroup,
        view: View
    ) {
        // The current state passed in is the row's showTitle (false if unset), which may differ
        // from the isFollowed value captured at load. A null alertType is sent as NONE.
        FollowDialogHandler.updateFollowState(
            activity,
            topicBinding.showTitle ?: false,
            AccountInterest(
                InterestId.TopicId(linkedTopic.id),
                linkedTopic.value,
                linkedTopic.isFollowed,
                linkedTopic.alertType ?: AlertType.NONE
            ),
            compositeDisposable,
            dataService,
            eventService,
            parent,
            statusUpdateCallback = { followDialogShown ->
                topicBinding.showTitle = followDialogShown
                topicBinding.executePendingBindings()
            }
        )
    }

    override fun bind(articleTopics: TopicsContent, pageTheme: PageTheme) {
        val mappedProducers = dataService.get().getArticleTopics(articleTopics.articleId)

        // The subscription is held by compositeDisposable; the one from an earlier bind of this
        // holder is cancelled and removed here.
        // Any error from loading the topics goes to onFollowFailed.
        topicsDisposable?.let { compositeDisposable.remove(it) }
        // A null topic list is treated as empty, so it collapses the section.
        val disposable = mappedProducers.subscribe(
            { this.showTopics(it.orEmpty()) },
            { onFollowFailed(it) })
        topicsDisposable = disposable
        compositeDisposable.add(disposable)

        binding.setSituation(connectivitySituation)
        binding.setText(buildOfflineText(activity.getString(R.string.linked_topics_section)))
        binding.offlineMessage.container.setOnClickListener(offlineInfoClickListener)
    }

    /**
     * This also receives errors from loading topics in bind, not only from follow actions.
     */
    private fun onFollowFailed(e: Throwable) {
        LOGGER.error("Follow/unfollow failed: ", e)
        // The collapse happens only when connected; when offline the height is left unchanged.
        if (connectivitySituation.isConnected) {
            // Collapse the section
            setListHeight(0)
        }
    }

    private fun showTopics(linkedTopics: List<AlertSubscription>) {
        if (linkedTopics.isNotEmpty()) {
            // WRAP_CONTENT undoes an earlier collapse to 0 when this holder is reused.
            setListHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

            // Old rows are cleared first, so a rebind replaces the list instead of adding to it.
            binding.topicItemsLayout.removeAllViews()
            for (linkedTopic in linkedTopics) {
                val createTopicItem = createTopicItem(binding.topicItemsLayout, linkedTopic)
                // Inserting at childCount appends, so rows keep the order of the returned list.
                binding.topicItemsLayout.addView(
                    createTopicItem,
                    binding.topicItemsLayout.childCount
                )
            }
        } else {
            setListHeight(0)
        }
    }

    /**
     * Changes the header layout's height, not the item container's height. Assigning layoutParams
     * back makes the view lay out again with the new height.
     */
    private fun setListHeight(height: Int) {
        val layoutParams = binding.headerLayout.layoutParams
        layoutParams.height = height
        binding.headerLayout.layoutParams = layoutParams
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(this::class.java)

        /**
         * Opens the topic page by passing the numeric id as a string in a TOPIC page info.
         */
        private fun openTopicPage(topic: AlertSubscription, v: View) {
            PageNavigator.openParsedUrl(
                v.context,
                PageUrlParser.PageInfo(PageUrlParser.PageType.TOPIC, topic.id.toString())
            )
        }

        /**
         * Builds the row binding and the holder together. The row is inflated unattached, so the
         * caller decides where it goes.
         */
        @JvmStatic
        fun create(
            activity: AppCompatActivity,
            parent: ViewGroup,
            connectivitySituation: ConnectivitySituation,
            dataService: Lazy<NewsApi>,
            eventService: EventService,
            compositeDisposable: CompositeDisposable,
            onOfflineInfoClickListener: View.OnClickListener
        ): TopicsViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding: ItemTopicsBinding =
                ItemTopicsBinding.inflate(layoutInflater, parent, false)
            return TopicsViewHolder(
                activity, binding, connectivitySituation, dataService,
                eventService, compositeDisposable, onOfflineInfoClickListener
            )
        }
    }
}
