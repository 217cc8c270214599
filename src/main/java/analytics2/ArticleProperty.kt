/*
 * Article analytics parameters: each subclass fixes a key and derives its value from the wrapped
 * data by joining lists, formatting dates through DateFormatter, or passing numbers and types
 * through.
 */
package analytics2

import analytics.EventParam
import nl.fd.data.entity.analytics.ga4.properties.article.ArticleType
import org.joda.time.DateTime
import app.article.view.DateFormatter

sealed class ArticleProperty(override val key: String) : EventParam {

    /**
     * Names are joined with joinToString's default separator, so listOf("A", "B") yields "A, B".
     */
    data class AuthorName(
        private val list: List<String>,
    ) : ArticleProperty(key = "author_name") {
        override val value = list.joinToString()
    }

    data class Category(
        override val value: String,
    ) : ArticleProperty("article_category")

    data class Id(
        override val value: Long,
    ) : ArticleProperty(key = "article_id")

    data class Label(
        private val list: List<String>,
    ) : ArticleProperty(key = "article_label") {
        override val value = list.joinToString()
    }

    data class Name(
        override val value: String,
    ) : ArticleProperty("article_name")

    /**
     * The value is formatted once at construction, so the DateTime is read only then.
     * PublicationTime formats the same kind of input as an hour.
     */
    data class PublicationDate(
        private val date: DateTime,
    ) : ArticleProperty("article_publication_date") {
        override val value: String = DateFormatter.INSTANCE.formatLongDate(date)
    }

    data class PublicationTime(
        private val date: DateTime,
    ) : ArticleProperty("article_publication_time") {
        override val value: String = DateFormatter.INSTANCE.formatHour(date)
    }

    /**
     * The value stays an Int rather than being formatted as text.
     */
    data class ReadPercentage(
        private val percentage: Int,
    ) : ArticleProperty(key = "read_percentage") {
        override val value = percentage
    }

    data class Type(
        private val type: ArticleType,
    ) : ArticleProperty("article_type") {
        override val value = type.value
    }

    companion object
}
