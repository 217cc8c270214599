/*
 * Shows one Audio item as a list row. bind stores the item and fills the podcast and episode
 * titles, the play button state, the duration, the date and the image. A click on the row sends
 * the stored item to onPlayAudio. create inflates the row layout and routes that callback to an
 * AudioClickListener's onAudioClick.
 */
package nl.fd.ui.viewholder.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.articleview.AudioClickListener
import app.articleview.ContentViewHolder
import app.common.formatMinutes
import app.common.loadImage
import app.support.DateFormatter
import app.ui.binding.AudioItemBinding
import nl.fd.app.util.LayoutTextSizes
import nl.fd.app.util.scaleTextToSystemFont
import nl.fd.data.entity.article.Audio
import nl.fd.ui.pagetheme.PageTheme
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AudioViewHolder(
    private val binding: AudioItemBinding,
    private val onPlayAudio: (Audio) -> Unit,
) : ContentViewHolder<Audio>(binding.root) {

    /**
     * Set on every bind and read only by onClick, so a recycled holder plays the item it was last
     * bound to; while it is still null, a click does nothing.
     */
    private var currentAudio: Audio? = null

    /** The layout's sizes of the texts that bind scales. */
    private val baseSizes = binding.run { LayoutTextSizes(podcastTitle, episodeTitle, dateTime) }

    init {
        binding.root.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        val audio = currentAudio ?: return
        onPlayAudio(audio)
    }

    override fun bind(contentItem: Audio, pageTheme: PageTheme) {
        currentAudio = contentItem

        // Duration is given in seconds.
        val durationTime = contentItem.duration?.let { seconds ->
            formatMinutes(seconds.toDuration(DurationUnit.SECONDS), binding.root.context)
        }.orEmpty()

        binding.apply {
            podcastTitle.text = contentItem.subTitle
            episodeTitle.text = contentItem.title
            playButton.setState(contentItem.playbackState)
            // durationTime is empty when the item has no duration; for example, 150 seconds
            // reaches formatMinutes as a Duration of two and a half minutes.
            playButtonInfoText.text = durationTime
            // Display date.
            dateTime.text = DateFormatter.format(contentItem.date)
            // Fill image.
            image.loadImage(contentItem.imageUrl)
            // Sizes are restored before the three scaling calls, so every bind scales from the
            // layout's sizes and not from sizes already scaled by an earlier bind of this holder.
            baseSizes.restore()
            podcastTitle.scaleTextToSystemFont()
            episodeTitle.scaleTextToSystemFont()
            dateTime.scaleTextToSystemFont()
        }
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            audioContentListener: AudioClickListener
        ): AudioViewHolder {
            val itemView = AudioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Clicks are passed to the listener's onAudioClick with the bound Audio.
            return AudioViewHolder(itemView, audioContentListener::onAudioClick)
        }
    }
}
