package app.topics

import nl.fd.data.entity.card.teaser.Image

/**
 * A followed topic, author or rubric tag in the interest overview.
 */
data class TopicSource(
    val topicId: Long?,
    val authorDirectory: String?,
    val rubricTagDirectory: String?,
    val title: String,
    val image: Image?,
    val unseenCount: Int?
)

/**
 * A suggested topic the user has not accepted yet.
 */
data class DraftTopicSource(
    val id: Long,
    val title: String,
    val image: Image?
)
