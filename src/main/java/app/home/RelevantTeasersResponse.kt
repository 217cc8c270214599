/*
 * Gson-mapped response with an optional title and an optional list of related teasers.
 */
package app.home

import com.google.gson.annotations.Expose
import nl.fd.data.entity.card.teaser.Teaser

data class RelevantTeasersResponse(

    @Expose
    var title: String? = null,

    @Expose
    var teasers: List<Teaser>? = null
)
