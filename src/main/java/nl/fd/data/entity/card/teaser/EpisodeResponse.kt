/*
 * Gson target for a podcast episode inside a teaser item, mapped by the JSON keys in its
 * annotations. Its fields are private and read only through the getters, which EpisodeMapper uses
 * to build an Episode.
 */
package nl.fd.data.entity.card.teaser

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and hashCode cover all eight constructor fields.
 */
data class EpisodeResponse(
    @SerializedName("id")
    private var id: String,

    @SerializedName("title")
    private var title: String,

    @SerializedName("intro")
    private var intro: String,

    @SerializedName("introHtml")
    private var introHtml: String?,

    @SerializedName("podcastTitle")
    private var podcastTitle: String,

    @SerializedName("audioUrl")
    private var audioUrl: String,

    @SerializedName("imageUrl")
    private var imageUrl: String,

    @SerializedName("durationSeconds")
    private var durationSeconds: Float
) {

    fun getAudioUrl(): String {
        return audioUrl
    }

    /**
     * Stays fractional here; EpisodeMapper drops the fraction when it builds the Duration.
     */
    fun getDurationSeconds(): Float {
        return durationSeconds
    }

    fun getId(): String {
        return id
    }

    fun getImageUrl(): String {
        return imageUrl
    }

    fun getIntro(): String {
        return intro
    }

    fun getIntroHtml(): String? {
        return introHtml
    }

    fun getPodcastTitle(): String {
        return podcastTitle
    }

    fun getTitle(): String {
        return title
    }
}
