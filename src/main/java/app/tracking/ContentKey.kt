/*
 * Event parameters for podcast tracking: each subtype fixes the key and supplies the wrapped
 * string as the value.
 */
package app.tracking

import analytics.EventParam

sealed class ContentKey private constructor(override val key: String) : EventParam {
    data class Title(private val title: String) : ContentKey("podcast_title") {
        override val value = title
    }

    data class EpisodeId(private val id: String) : ContentKey("episode_id") {
        override val value = id
    }
}
