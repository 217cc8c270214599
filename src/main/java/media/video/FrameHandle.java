/*
 * Marker interface for a frame input, with an empty nested Handle type.
 */
package media.video;

public interface FrameHandle {

    interface Handle {}

}
