/*
 * Converts between Media3 MediaItems and AudioContent in both directions. It uses the same extras
 * keys, introHtml and durationMs, as Audio.toMediaItem, so items built by either converter can be
 * read back here.
 */
package app.media

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import audio.AudioContent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun MediaItem.toAudioContent(): AudioContent {
    val metadata = this.mediaMetadata
    // Missing metadata fields become empty strings. A missing extras bundle or durationMs key
    // gives a zero duration, since Bundle.getLong defaults to 0.
    val extras = metadata.extras
    return AudioContent(
        id = this.mediaId,
        title = metadata.title?.toString().orEmpty(),
        subtitle = metadata.subtitle?.toString().orEmpty(),
        introHtml = extras?.getString("introHtml").orEmpty(),
        intro = metadata.description?.toString().orEmpty(),
        audioUrl = this.localConfiguration?.uri?.toString().orEmpty(),
        imageUrl = metadata.artworkUri?.toString().orEmpty(),
        duration = (extras?.getLong("durationMs") ?: 0L).toDuration(DurationUnit.MILLISECONDS)
    )
}

fun AudioContent.toMediaItem(): MediaItem {
    // The duration is stored truncated to whole milliseconds, so 1.5 seconds becomes 1500, which
    // matches what toAudioContent reads back.
    val metadata = MediaMetadata.Builder()
        .setIsBrowsable(false)
        .setIsPlayable(true)
        .setMediaType(3)
        .setTitle(title)
        .setSubtitle(subtitle)
        .setDescription(intro)
        .setArtworkUri(Uri.parse(imageUrl))
        .setExtras(bundleOf(
            "introHtml" to introHtml,
            "durationMs" to duration.inWholeMilliseconds,
        ))
        .build()

    return MediaItem.Builder()
        .setMediaId(id)
        .setMediaMetadata(metadata)
        .setMimeType(MimeTypes.AUDIO_MPEG)
        .setUri(audioUrl)
        .build()
}
