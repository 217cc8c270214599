/*
 * Gson-mapped tag details: id, value, category, directory, intro, the reader's interest and alert
 * flags, a last-seen time and an image.
 */
package app.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import nl.fd.data.entity.card.TagCategory
import nl.fd.data.entity.card.teaser.Image
import org.joda.time.DateTime

class TagInfo() {

    @Expose
    var id: Long? = null

    @Expose
    var value: String? = null

    @Expose
    var category: TagCategory? = null

    @Expose
    var directory: String? = null

    @Expose
    var intro: String? = null

    @SerializedName("interest")
    @Expose
    var isInterest: Boolean? = null

    @SerializedName("alert")
    @Expose
    var isAlert: Boolean? = null

    @Expose
    var lastSeen: DateTime? = null

    /**
     * Gson accepts the JSON key imageUrl or imagePath when reading, and uses imageUrl when
     * writing.
     */
    @SerializedName(value = "imageUrl", alternate = ["imagePath"])
    @Expose
    var tagImage: Image? = null

}
