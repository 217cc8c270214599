/*
 * Sealed event parameters: each subtype fixes its key and supplies its own value.
 */
package tracking

import analytics.EventParam
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle

sealed class PropertyKey(override val key: String) : EventParam {

    data class Title(val title: SectionTitle?) : PropertyKey("section_title") {
        /**
         * A null title yields an empty string value.
         */
        override val value: String = title?.text ?: ""
    }
    data class ArticleIndex(override val value: Int?) : PropertyKey("article_index")
}
