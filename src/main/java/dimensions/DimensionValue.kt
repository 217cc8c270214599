/*
 * Each subclass fixes its event key in the constructor call and supplies a value; the publication
 * date is formatted once, when the object is created.
 */
package dimensions

import analytics.EventParam
import app.article.view.DateFormatter
import org.joda.time.DateTime

/**
 * The publication parameters of a newspaper event.
 */
sealed class DimensionValue(override val key: String) : EventParam {
    data class Publication(override val value: Int) : DimensionValue("publication_id")

    data class PublicationDate(private val date: DateTime) : DimensionValue("publication_date") {
        override val value: String = DateFormatter.INSTANCE.formatNumericDate(date)
    }
}
