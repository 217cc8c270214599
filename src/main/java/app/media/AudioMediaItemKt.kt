/*
 * Converts an article Audio into a Media3 MediaItem that is playable but not browsable and is
 * typed as MPEG audio.
 */
package app.media

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import nl.fd.data.entity.article.Audio

fun Audio.toMediaItem(): MediaItem {
    // The duration is stored in the extras in milliseconds, so 90 becomes 90000, and a null
    // duration is stored as 0.
    val metadata = MediaMetadata.Builder()
        .setIsBrowsable(false)
        .setIsPlayable(true)
        .setMediaType(3)
        .setTitle(title)
        .setSubtitle(subTitle)
        .setDescription(intro)
        .setArtworkUri(imageUrl?.toUri())
        .setExtras(bundleOf(
            "introHtml" to introHtml,
            "durationMs" to (duration?.times(1_000) ?: 0L),
        ))
        .build()

    // A null id becomes an empty media id.
    return MediaItem.Builder()
        .setMediaId(id.orEmpty())
        .setMediaMetadata(metadata)
        .setMimeType(MimeTypes.AUDIO_MPEG)
        .setUri(url)
        .build()
}
