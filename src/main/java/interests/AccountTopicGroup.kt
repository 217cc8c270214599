/*
 * Groups AccountParentTopic entries under one shared title for Gson serialization.
 */
package interests

import com.google.gson.annotations.Expose

data class AccountTopicGroup(
    @Expose
    var title: String,
    @Expose
    var topics: List<AccountParentTopic>
)
