/*
 * Current item with its index and media ids; empty by default.
 */
package app.player.state

import androidx.media3.common.MediaItem

data class MediaItemInfo(
    val currentItem: MediaItem = MediaItem.EMPTY,
    val currentItemIndex: Int = 0,
    val mediaIds: List<String> = emptyList()
)
