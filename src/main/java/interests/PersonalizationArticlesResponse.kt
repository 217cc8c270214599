/*
 * Gson model of personalized articles, holding a nullable Joda lastSeen time and a nullable list
 * of card items.
 */
package interests

import app.home.Card
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class PersonalizationArticlesResponse(
    @SerializedName("lastSeen")
    var lastSeen: DateTime?,
    @SerializedName("items")
    var items: List<Card>?
)
