/*
 * Gson model of an analytics event: a required name with optional comScore data and properties.
 */
package analytics

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("comScore")
    var comScore: ComScore? = null,

    @SerializedName("name")
    var name: String,

    @SerializedName("properties")
    var eventProperties: EventProperties? = null,
)
