package nl.selsaren.pinchplayer3.model.internal.dto

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * Keys are snake_case except mediaIds; renaming any key breaks reading JSON written earlier.
 */
@JsonModel(generateAdapter = true)
internal data class MediaToResumeDto(
    @JsonName(name = "current_item_id") val currentItemId: String,
    @JsonName(name = "current_item_index") val currentItemIndex: Int,
    @JsonName(name = "position_ms") val positionMs: Long,
    @JsonName(name = "mediaIds") val mediaIds: List<String>,
)
