/*
 * A followable parent topic with its own follow and alert state, optionally nesting child
 * AccountTopic entries; topics may be null.
 */
package interests

import com.google.gson.annotations.Expose
import nl.fd.data.entity.article.AlertType

data class AccountParentTopic(
    @Expose
    var topicId: Long,
    @Expose
    var title: String,
    @Expose
    var followed: Boolean,
    @Expose
    var alertType: AlertType,
    @Expose
    var topics: List<AccountTopic>?
)
