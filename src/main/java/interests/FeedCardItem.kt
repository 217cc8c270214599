package interests

import nl.fd.data.entity.article.AlertType

/**
 * A topic (isActive) or subtopic row of the topic select list, with its follow state and alert;
 * lastInGroup marks the last row of a topic and its subtopics. followed and alertType change in
 * place when a follow event arrives.
 */
data class FeedCardItem(
    val id: Long,
    val title: String,
    @get:JvmName("isFollowed") var followed: Boolean,
    var alertType: AlertType,
    val isActive: Boolean,
    @get:JvmName("isLastInGroup") var lastInGroup: Boolean
) : FeedItem
