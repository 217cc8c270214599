/*
 * Holds ad targeting values that Gson reads from or writes to JSON. Every field is nullable and
 * defaults to null, so a key missing from the JSON leaves its field null.
 */
package analytics

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdTargeting(
    @Expose
    val dartSection: String? = null,

    @Expose
    val dartSubSection: String? = null,

    @Expose
    val subscription: List<String>? = null,

    @SerializedName("Tag")
    @Expose
    val tags: List<String>? = null,

    @SerializedName("Interests")
    @Expose
    val interests: List<String>? = null,

    @Expose
    val ageGroup: String? = null,

    @Expose
    val companyBranch: String? = null,

    @Expose
    val companyFunction: String? = null,

    @Expose
    val title: String? = null,

    @Expose
    val isin: String? = null,

    @Expose
    val articleSource: String? = null,

    @SerializedName("native")
    @Expose
    val nativePage: String? = null,

    @Expose
    val ppid: String? = null
)
