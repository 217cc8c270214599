/*
 * Converts between the resume state and its DTO in both directions, field by field, with the same
 * four values in the same order.
 */
package mappers

import app.player.state.MediaToResume
import nl.selsaren.pinchplayer3.model.internal.dto.MediaToResumeDto

internal fun MediaToResume.toDto() = MediaToResumeDto(currentItemId, currentItemIndex, positionMs, mediaIds)

internal fun MediaToResumeDto.toMediaToResume() = MediaToResume(currentItemId, currentItemIndex, positionMs, mediaIds)
