/*
 * Contract for a video consumer: frame inputs fetched by index, an output surface setting, a
 * pending-input count that may throw, and a release call.
 */
package media.video;

import androidx.media3.common.VideoFrameProcessingException;

public interface VideoSink {

    interface Listener {

    }

    FrameHandle getInput(int inputIndex);

    void setOutputSurfaceInfo(SurfaceInfo outputSurfaceInfo);

    int getPendingInputCount() throws VideoFrameProcessingException;

    /**
     * Releases all resources.
     */
    void release();
}
