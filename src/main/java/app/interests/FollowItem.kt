package app.interests

/**
 * A tag, topic or author the user can follow. id is the value sent to the add/delete interest
 * and alert calls; the follow and alert flags change once such a call completes.
 */
data class FollowItem(
    val id: String,
    var resourceId: String? = null,
    var isFollowed: Boolean = false,
    val isAuthor: Boolean = false,
    val name: String? = null,
    val slug: String? = null,
    var type: String? = null,
    var isAlertEnabled: Boolean = false
)
