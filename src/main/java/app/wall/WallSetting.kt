/*
 * Analytics event parameter for wall settings; Type sends its value under the wall_type key.
 */
package app.wall

import analytics.EventParam

sealed class WallSetting private constructor(override val key: String) : EventParam {
    data class Type(override val value: String) : WallSetting("wall_type")
}
