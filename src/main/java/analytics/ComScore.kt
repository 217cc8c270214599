/*
 * Gson model of comScore fields. All fields are nullable, and their JSON keys are set by
 * @SerializedName.
 */
package analytics

import com.google.gson.annotations.SerializedName

data class ComScore(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("nmo_02")
    val nmo02: String? = null,

    @SerializedName("nmo_05")
    val nmo05: String? = null,

    @SerializedName("nmo_10")
    val nmo10: String? = null,
) {
    /**
     * Empty companion so extensions can be declared on ComScore.Companion.
     */
    companion object
}
