/*
 * Holds what resuming playback needs: current item id and index, position in milliseconds, and the
 * queue's media ids, stored as JSON.
 */
package nl.selsaren.pinchplayer3.model.internal.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The JSON keys must match exactly: three are snake_case while mediaIds keeps camelCase.
 */
@JsonClass(generateAdapter = true)
internal data class MediaToResumeDto(
    @Json(name = "current_item_id") val currentItemId: String,
    @Json(name = "current_item_index") val currentItemIndex: Int,
    @Json(name = "position_ms") val positionMs: Long,
    @Json(name = "mediaIds") val mediaIds: List<String>,
)
