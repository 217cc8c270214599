/*
 * Newsletter opt-in item parsed by Gson from a card list and exposed as a Card and a Teaser2. Its
 * id is the opt-in id. That id feeds cardKey, and the image URL is built from a filename joined to
 * a shared host.
 */
package nl.fd.data.entity.card.teaser

import app.glide.Urls
import app.home.Card
import com.google.gson.annotations.SerializedName

data class NewsletterTeaser(
    @SerializedName("optInId")
    private var optInId: String,

    @SerializedName("name")
    private var name: String,

    @SerializedName("description")
    private var description: String,

    @SerializedName("schedule")
    private var schedule: String,

    @SerializedName("subscribed")
    private var subscribed: Boolean,

    @SerializedName("enabled")
    private var enabled: Boolean,

    @SerializedName("imageFileName")
    private var imageFileName: String
): Card, Teaser2 {

    fun getDescription(): String {
        return description
    }

    /**
     * Prefixing the class name makes a newsletter and a podcast with the same id produce different
     * strings. The Int hash is widened to Long, so keys stay within Int range and can still
     * collide.
     */
    override fun cardKey(): Long {
        return (NewsletterTeaser::class.java.name + id).hashCode().toLong()
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * imageFileName is appended to the image host (Urls.imageUrl) without encoding.
     */
    fun getImageUrl(): String {
        return "${Urls.imageUrl}$imageFileName"
    }

    fun getName(): String {
        return name
    }

    fun getOptInId(): String {
        return optInId
    }

    fun getSchedule(): String {
        return schedule
    }

    /**
     * Backs both the Card id and cardKey, so two teasers with the same optInId share a key.
     */
    override val id: String
        get() = optInId

    fun isSubscribed(): Boolean {
        return subscribed
    }
}
