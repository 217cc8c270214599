/*
 * Reads a media3 Player into the app's player-state types. activeMediaInfo takes one snapshot of
 * the current item and its index, the ids of every queued item, the timings and a playback state.
 * The Events helpers test which changes one listener callback carries, and MediaResumptionMapper
 * picks out of a PlayerState what resuming needs.
 */
package mapper

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.player.state.ActiveMediaInfo
import app.player.state.MediaItemInfo
import app.player.state.MediaToResume
import app.player.state.PlaybackStateInfo
import app.player.state.PlayerPositionInfo
import app.player.state.PlayerState
import kotlin.time.Duration.Companion.milliseconds
import nl.selsaren.pinchplayer3.model.PlaybackState

/**
 * The current item, queue, position and playback state of a player.
 */
val Player.activeMediaInfo: ActiveMediaInfo
    get() {
        // Without a current item, MediaItem.EMPTY stands in, so the three info objects are still
        // built.
        val item = currentMediaItem ?: MediaItem.EMPTY
        val state = when (playbackState) {
            Player.STATE_IDLE -> PlaybackState.Idle
            Player.STATE_BUFFERING -> PlaybackState.Buffering
            // READY counts as Playing only while isPlaying is true. A ready player that is held,
            // through playWhenReady false or suppressed playback, counts as Paused.
            Player.STATE_READY -> if (isPlaying) PlaybackState.Playing else PlaybackState.Paused
            Player.STATE_ENDED -> PlaybackState.Ended
            else -> PlaybackState.Unknown
        }
        return ActiveMediaInfo(
            MediaItemInfo(item, currentMediaItemIndex, (0 until mediaItemCount).map { getMediaItemAt(it).mediaId }),
            PlayerPositionInfo(item.mediaId, duration.milliseconds, currentPosition.milliseconds, bufferedPosition.milliseconds),
            PlaybackStateInfo(item.mediaId, state),
        )
    }

fun Player.Events.hasPlaybackStateChange() = contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
fun Player.Events.hasMediaItemChange() = contains(Player.EVENT_MEDIA_ITEM_TRANSITION)
fun Player.Events.hasTimelineChange() = contains(Player.EVENT_TIMELINE_CHANGED)
fun Player.Events.hasPlayWhenReadyChange() = contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)
fun Player.Events.isPlayingChanged() = contains(Player.EVENT_IS_PLAYING_CHANGED)

object MediaResumptionMapper {
    // The Duration position goes back to whole milliseconds; the current id, its index and the
    // queue's ids travel with it.
    fun toMediaToResume(state: PlayerState): MediaToResume = with(state.activeMediaInfo) {
        MediaToResume(
            mediaItemInfo.currentItem.mediaId,
            mediaItemInfo.currentItemIndex,
            positionInfo.currentPosition.inWholeMilliseconds,
            mediaItemInfo.mediaIds,
        )
    }
}
