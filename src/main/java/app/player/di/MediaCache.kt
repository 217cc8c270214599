package app.player.di

import androidx.media3.common.MediaItem

/**
 * Holds the full media items (with uri and metadata) so that the media service can resolve ids.
 */
interface MediaCache {
    fun add(mediaItem: MediaItem)
    fun getMediaItem(mediaId: String): MediaItem?
}

class MediaCacheImpl : MediaCache {
    private val items = java.util.concurrent.ConcurrentHashMap<String, MediaItem>()

    override fun add(mediaItem: MediaItem) {
        items[mediaItem.mediaId] = mediaItem
    }

    override fun getMediaItem(mediaId: String): MediaItem? = items[mediaId]
}
