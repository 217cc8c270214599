/*
 * Builds interest overview cards from topic sources; a missing unseenCount becomes 0.
 */
package nl.fd.personalization.ui

import app.topics.DraftTopicSource
import app.topics.TopicSource

internal fun TopicSource.toInterestCard(): InterestOverviewCard.InterestCard {
    return InterestOverviewCard.InterestCard(
        topicId = topicId,
        authorDirectory = authorDirectory,
        rubricTagDirectory = rubricTagDirectory,
        title = title,
        image = image,
        unseenCount = unseenCount ?: 0,
    )
}

/**
 * Draft cards carry no topicId, authorDirectory or rubricTagDirectory, so InterestOverviewAdapter
 * gives them no click target and treats any two drafts as the same item.
 */
internal fun DraftTopicSource.toDraftInterestCard(): InterestOverviewCard.InterestCard {
    return InterestOverviewCard.InterestCard(
        topicId = null,
        authorDirectory = null,
        rubricTagDirectory = null,
        title = title,
        image = image,
        unseenCount = 0,
    )
}
