/*
 * Gson-parsed podcast card wrapping one EpisodeResponse; its identity comes from the episode.
 */
package nl.fd.data.entity.card.teaser

import app.home.Card
import com.google.gson.annotations.SerializedName

data class PodcastTeaserResponse(
    @SerializedName("type")
    private var type: String,

    @SerializedName("episode")
    private var episode: EpisodeResponse
) : Card {

    fun getEpisode(): EpisodeResponse {
        return episode
    }

    override fun cardKey(): Long {
        return (PodcastTeaserResponse::class.java.name + id).hashCode().toLong()
    }

    fun getType(): String {
        return type
    }

    /**
     * Reads through to the episode, so both id and cardKey follow the episode id.
     */
    override val id: String
        get() = episode.getId()
}
