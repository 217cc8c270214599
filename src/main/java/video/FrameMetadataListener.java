package video;

import android.media.MediaFormat;

/**
 * A listener for frame metadata.
 */
public interface FrameMetadataListener {

  /**
   * Receives the metadata of a frame.
   *
   * @param presentationTimeUs The presentation time of the frame.
   * @param releaseTimeNs      The release time of the frame.
   * @param format             The format associated with the frame.
   * @param mediaFormat        The framework media format associated with the frame.
   */
  void onFrameMetadata(long presentationTimeUs, long releaseTimeNs, androidx.media3.common.Format format, MediaFormat mediaFormat);

}
