package app.ui.cards

import podcast.Episode

/**
 * PodcastTeaserViewHolder takes a lambda rather than this interface.
 */
interface EpisodeClickListener {
    /**
     * Called when episode is selected
     */
    fun onEpisodeSelected(episode: Episode)
}
