package app.interests

/**
 * A tag of an article or one of the user's interests, as the API sends it.
 */
data class Interest(
    val id: String,
    val name: String,
    val slug: String? = null,
    val type: String? = null,
    var followed: Boolean = false,
    var alertEnabled: Boolean = false
)
