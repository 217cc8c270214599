package nl.fd.player

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession.MediaItemsWithStartPosition
import app.player.di.MediaCache
import datasource.MediaDataSource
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
     * Always null, so no items or start position come from this source.
     */
    override suspend fun resolveRequest(
        mediaToResume: MediaToResume,
    ): MediaItemsWithStartPosition? = null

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
