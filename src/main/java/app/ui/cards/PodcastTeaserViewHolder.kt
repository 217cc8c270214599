/*
 * Shows one podcast episode teaser and plays that episode when the card is tapped. bind stores the
 * teaser, then fills the titles, intro, image, play button state and a status line. The click
 * listener is set once in init and reads the stored teaser, so a tap always acts on the most
 * recently bound item. The status text and its color both depend on whether the playback state
 * counts as playing: a fixed label in the primary color while playing, otherwise the episode
 * duration in a neutral color.
 */
package app.ui.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.formatHoursMinutes
import app.common.loadImage
import app.player.PlaybackStateHelper
import podcast.Episode
import app.ui.binding.CardTeaserPodcastBinding
import com.bumptech.glide.Glide
import nl.fd.data.entity.card.teaser.PodcastTeaser
import nl.fdmg.fd.R

class PodcastTeaserViewHolder(
    private val binding: CardTeaserPodcastBinding,
    private val onPlayEpisode: (Episode) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the first bind, so a tap before any bind does nothing.
     */
    private var currentTeaser: PodcastTeaser? = null

    init {
        // Set once per holder rather than in bind, so rebinding never adds a second listener.
        binding.root.setOnClickListener {
            currentTeaser?.also { onPlayEpisode(it.getEpisode()) }
        }
    }

    companion object {

        fun create(parent: ViewGroup, onPlayEpisode: (Episode) -> Unit): PodcastTeaserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return PodcastTeaserViewHolder(CardTeaserPodcastBinding.inflate(inflater, parent, false), onPlayEpisode)
        }
    }

    fun bind(podcastTeaser: PodcastTeaser) {
        currentTeaser = podcastTeaser
        binding.podcastTitle.text = podcastTeaser.getEpisode().podcastTitle
        binding.episodeTitle.text = podcastTeaser.getEpisode().title
        binding.description.text = podcastTeaser.getEpisode().intro
        binding.image.loadImage(url = podcastTeaser.getEpisode().imageUrl)
        binding.playButton.setState(podcastTeaser.getPlaybackState())
        binding.playButtonInfo.text = getStatusText(podcastTeaser)
        binding.playButtonInfo.setTextColor(getStatusColor(podcastTeaser))
    }

    /**
     * Clears the Glide request and image on this holder's image view.
     */
    fun clearImage() {
        Glide.with(binding.image).clear(binding.image)
    }

    private fun getStatusText(podcastTeaser: PodcastTeaser): String {
        val ctx = binding.root.context
        // getStatusColor tests the same condition, which keeps the text and its color in step.
        return if (PlaybackStateHelper.isPlaying(podcastTeaser.getPlaybackState())) {
            ctx.getString(R.string.player_is_playing)
        } else {
            formatHoursMinutes(podcastTeaser.getEpisode().duration, ctx)
        }
    }

    private fun getStatusColor(podcastTeaser: PodcastTeaser): Int {
        val ctx = binding.root.context
        return if (PlaybackStateHelper.isPlaying(podcastTeaser.getPlaybackState())) {
            ctx.getColor(R.color.primary100)
        } else {
            ctx.getColor(R.color.neutral10)
        }
    }
}
