package nl.fd.player

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession.MediaItemsWithStartPosition
import app.player.di.MediaCache
import app.playback.MediaDataSource
import app.player.state.MediaToResume

class MediaDataSourceImpl(
    private val mediaCache: MediaCache,
) : MediaDataSource {
    /**
     * Served only from mediaCache; getMediaItems drops every id for which this returns null.
     */
    override suspend fun loadMediaItem(mediaId: String): MediaItem? =
        mediaCache.getMediaItem(mediaId)

    /**
     * Always null here, whatever is playing.
     */
    override fun getCurrentItem(): MediaItem? = null

    /**
     * The stored queue and position, from the items mediaCache still holds; null when it holds none
     * of them (the cache lives in memory only).
     */
    override suspend fun resolveRequest(
        mediaToResume: MediaToResume,
    ): MediaItemsWithStartPosition? = getMediaItems(mediaToResume.mediaIds).takeIf { it.isNotEmpty() }
        ?.let { MediaItemsWithStartPosition(it, mediaToResume.currentItemIndex, mediaToResume.positionMs) }

    override suspend fun searchMediaItems(
        query: String,
        offset: Int,
        limit: Int,
    ): List<MediaItem> = emptyList()

    override suspend fun findMediaItem(mediaId: String): MediaItem? = null

    // Ids that cannot be loaded are skipped.
    override suspend fun getMediaItems(mediaIds: List<String>): List<MediaItem> =
        mediaIds.mapNotNull { mediaId -> loadMediaItem(mediaId) }
}
