/*
 * Where to resume: item id, index, position in milliseconds and media ids.
 */
package app.player.state

data class MediaToResume(
    val currentItemId: String,
    val currentItemIndex: Int,
    val positionMs: Long,
    val mediaIds: List<String>
) {
    companion object {
        val empty = MediaToResume("", 0, 0L, emptyList())
    }
}
