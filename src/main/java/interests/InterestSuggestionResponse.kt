/*
 * Gson model of one suggested interest: a required id and title, plus an optional image.
 */
package interests

import com.google.gson.annotations.SerializedName
import nl.fd.data.entity.card.teaser.Image

data class InterestSuggestionResponse(
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("image")
    var image: Image?
)
