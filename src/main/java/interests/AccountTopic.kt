/*
 * A single followable topic with id, title, follow flag and alert type, all Gson-exposed and
 * mutable.
 */
package interests

import com.google.gson.annotations.Expose
import nl.fd.data.entity.article.AlertType

data class AccountTopic(
    @Expose
    var topicId: Long,
    @Expose
    var title: String,
    @Expose
    var followed: Boolean,
    @Expose
    var alertType: AlertType
)
