package interests

import analytics.AdTargeting
import app.home.AdTargeted
import app.home.Card
import com.google.gson.annotations.SerializedName
import nl.fd.data.entity.article.AlertType
import org.joda.time.DateTime

/**
 * A topic's page: its feed cards and whether, and with which alert, the user follows it.
 */
data class TopicContent(
    val id: Long,
    val title: String,
    var cards: List<Card>?,
    val isFollowed: Boolean,
    @SerializedName("alertType") val type: AlertType,
    var time: DateTime?,
    override val adTargeting: AdTargeting? = null
) : AdTargeted
