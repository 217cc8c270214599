package app.articleview

import nl.fd.data.entity.article.Audio

/**
 * A contract to handle audio clicks on the UI.
 */
fun interface AudioClickListener {
    /**
     * As a fun interface it accepts a lambda, which receives the clicked Audio.
     */
    fun onAudioClick(audio: Audio)
}
