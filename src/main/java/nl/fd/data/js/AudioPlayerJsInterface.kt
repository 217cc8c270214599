/*
 * Receives JSON messages from page JavaScript through a WebView bridge, turns each into a podcast
 * episode and toggles its playback through the player repository. WebView calls bridge methods off
 * the main thread, so the work is posted to a main-looper handler. Parse or playback failures are
 * logged along with the raw message, not thrown back to JavaScript.
 */
package nl.fd.data.js

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import logging.Logger
import logging.LoggerFactory
import app.media.toMediaItem
import app.player.PlayerRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.entity.card.teaser.EpisodeResponse
import nl.fd.data.entity.card.teaser.toEpisode
import tracking.PageCategory
import tracking.PageName

class AudioPlayerJsInterface(private val playerRepository: PlayerRepository) {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread the bridge
     * call arrives on.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(jsonString: String) {
        handler.post {
            try {
                // The TypeToken carries the target type to Gson.
                val response = Gson().fromJson<EpisodeResponse>(jsonString, object : TypeToken<EpisodeResponse>() {}.type)
                val episode = toEpisode(response)

                // The episode title serves as both podcast title and page title, and the analytics
                // labels are always the podcast ones.
                playerRepository.playOrPause(
                    episode.id,
                    episode.title,
                    episode.toMediaItem(),
                    episode.title,
                    PageCategory.Podcasts,
                    PageType.PODCASTS,
                    PageName.PodcastDetail
                )
            } catch (e: Exception) {
                logger.warn("Unable to open link from message {}", jsonString, e)
            }
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(this::class.java)
    }
}
