package app.config

import app.player.state.MediaToResume

/**
 * Keeps the last played queue and position for playback resumption.
 */
interface MediaResumptionStore {
    suspend fun getMediaToResume(): MediaToResume
    suspend fun storeMediaToResume(mediaToResume: MediaToResume)
}
