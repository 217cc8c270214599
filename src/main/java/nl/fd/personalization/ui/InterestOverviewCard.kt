/*
 * Defines the rows of the interest overview: a data card with optional topic, author or tag keys,
 * plus single SpacerItem and PlaceholderItem rows.
 */
package nl.fd.personalization.ui

import nl.fd.data.entity.card.teaser.Image

sealed class InterestOverviewCard {

    data class InterestCard(
        val topicId: Long?,
        val authorDirectory: String?,
        val rubricTagDirectory: String?,
        val title: String,
        val image: Image?,
        val unseenCount: Int,
    ) : InterestOverviewCard()

    object SpacerItem : InterestOverviewCard()
    object PlaceholderItem : InterestOverviewCard()
}
