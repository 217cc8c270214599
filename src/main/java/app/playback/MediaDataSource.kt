package app.playback

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession.MediaItemsWithStartPosition
import app.player.state.MediaToResume

/**
 * Resolves media ids, browsing and resumption requests into media items for the media service.
 */
interface MediaDataSource {
    suspend fun loadMediaItem(mediaId: String): MediaItem?
    fun getCurrentItem(): MediaItem?
    suspend fun resolveRequest(mediaToResume: MediaToResume): MediaItemsWithStartPosition?
    suspend fun searchMediaItems(query: String, offset: Int, limit: Int): List<MediaItem>
    suspend fun findMediaItem(mediaId: String): MediaItem?
    suspend fun getMediaItems(mediaIds: List<String>): List<MediaItem>
}
