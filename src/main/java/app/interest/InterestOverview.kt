package app.interest

import app.topics.DraftTopicSource
import app.topics.TopicSource
import interests.InterestOverviewResponse

/**
 * The user's interests and the suggested draft topics; an absent list is empty.
 */
data class InterestOverview(
    val interests: List<TopicSource>,
    val draftTopics: List<DraftTopicSource>
)

fun InterestOverviewResponse.toDomain() = InterestOverview(
    interests.orEmpty().map { TopicSource(it.topicId, it.authorDirectory, it.rubricTagDirectory, it.title, it.image, it.unseenCount) },
    suggestions.orEmpty().map { DraftTopicSource(it.id, it.title, it.image) }
)
