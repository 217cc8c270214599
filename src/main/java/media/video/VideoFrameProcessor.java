package media.video;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A VideoSink that can also be given a timestamp.
 */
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
                androidx.media3.common.e_2 inputFormat,
                androidx.media3.common.e_2 outputFormat,
                VideoEffects effects,
                VideoSink.Listener listener,
                Executor listenerExecutor,
                List<FrameEffect> frameEffects,
                long initialTimestampOffsetUs
        ) throws VideoFrameProcessingException;
    }

    void setTimestamp(long timestampUs);

}
