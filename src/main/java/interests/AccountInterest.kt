/*
 * Holds one followable interest's id, title, followed flag and alert type, all marked @Expose for
 * Gson.
 */
package interests

import com.google.gson.annotations.Expose
import nl.fd.data.entity.article.AlertType

data class AccountInterest(
    @Expose
    val interestId: InterestId,
    @Expose
    val title: String,
    @Expose
    var followed: Boolean,
    @Expose
    var alertType: AlertType
)
