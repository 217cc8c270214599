/*
 * Gson model of an interest overview: JSON "items" maps to interests and "suggestions" to
 * suggestions; either may be null.
 */
package interests

import com.google.gson.annotations.SerializedName

data class InterestOverviewResponse(
    @SerializedName("items")
    var interests: List<InterestResponse>?,
    @SerializedName("suggestions")
    var suggestions: List<InterestSuggestionResponse>?
)
