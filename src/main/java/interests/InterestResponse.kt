/*
 * Gson model of one overview item whose JSON keys match its property names; topicId,
 * authorDirectory and rubricTagDirectory are all nullable, so readers must check which identifiers
 * are present.
 */
package interests

import com.google.gson.annotations.SerializedName
import nl.fd.data.entity.card.teaser.Image

data class InterestResponse(
    @SerializedName("topicId")
    var topicId: Long?,
    @SerializedName("authorDirectory")
    var authorDirectory: String?,
    @SerializedName("rubricTagDirectory")
    var rubricTagDirectory: String?,
    @SerializedName("title")
    var title: String,
    @SerializedName("image")
    var image: Image?,
    @SerializedName("unseenCount")
    var unseenCount: Int?
)
