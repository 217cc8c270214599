/*
 * Gson-mapped results page holding cards read from the JSON name results, an optional result
 * count, ad targeting and an analytics event.
 */
package app.home

import analytics.AdTargeting
import analytics.Event
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResultsResponse : AdTargeted {

    @SerializedName("results")
    @Expose
    val cardList: List<Card> = ArrayList()

    @Expose
    var numberOfResults: Long? = null

    @Expose
    override var adTargeting: AdTargeting? = null

    @Expose
    var event: Event? = null
}
