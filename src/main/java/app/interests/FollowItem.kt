package app.interests

/**
 * A tag, topic or author the user can follow. id is the value sent to the add/delete interest
 * and alert calls, and the name shown unless one is given; an item built from the user's own
 * interests (id and name only) is followed. The follow and alert flags change once such a call
 * completes.
 */
data class FollowItem(
    val id: String,
    var resourceId: String? = null,
    var isFollowed: Boolean = true,
    val isAuthor: Boolean = false,
    val name: String? = id,
    val slug: String? = null,
    var type: String? = null,
    var isAlertEnabled: Boolean = false
)
