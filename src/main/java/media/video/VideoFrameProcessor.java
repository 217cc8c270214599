/*
 * A VideoSink that also accepts a timestamp in microseconds. Instances come from the nested
 * Factory, which takes the context, the input and output color info, the effects, a listener with
 * its executor, the media3 effects and an initial timestamp offset. Creation may throw
 * VideoFrameProcessingException.
 */
package media.video;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.List;
import java.util.concurrent.Executor;

public interface VideoFrameProcessor
        extends VideoSink {

    /**
     * A factory for creating {@link VideoFrameProcessor} instances.
     */
    interface Factory {
        /**
         * Creates a new {@link VideoFrameProcessor} instance.
         */
        VideoFrameProcessor create(
                Context context,
                androidx.media3.common.ColorInfo inputFormat,
                androidx.media3.common.ColorInfo outputFormat,
                VideoEffects effects,
                VideoSink.Listener listener,
                Executor listenerExecutor,
                List<androidx.media3.common.Effect> frameEffects,
                long initialTimestampOffsetUs
        ) throws VideoFrameProcessingException;
    }

    void setTimestamp(long timestampUs);

}
