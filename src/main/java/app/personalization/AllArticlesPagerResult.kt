/*
 * One page of article cards plus the last-seen date, possibly null.
 */
package app.personalization

import app.home.Card
import org.joda.time.DateTime

data class AllArticlesPagerResult(
    val items: List<Card>,
    val lastSeenDate: DateTime?,
)
