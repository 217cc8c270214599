package media.video;

import util.Checks;

public class VideoFrameInfo {
    public final androidx.media3.common.ColorInfo format;

    /**
     * The width of the frame, in pixels.
     *
     */
    public final int width;

    /**
     * The height of the frame, in pixels.
     *
     */
    public final int height;

    /**
     * The ratio of width over height for each pixel.
     *
     */
    public final float pixelWidthHeightRatio;

    /**
     * The duration of the frame.
     *
     */
    public final long durationUs;

    /**
     * Width and height must be positive. They are checked here, so bad builder values fail only at
     * build().
     */
    private VideoFrameInfo(
            androidx.media3.common.ColorInfo format,
            int width,
            int height,
            float pixelWidthHeightRatio,
            long durationUs) {
        Checks.checkArgument(width > 0, "width must be positive, but is: " + width);
        Checks.checkArgument(height > 0, "height must be positive, but is: " + height);
        this.format = format;
        this.width = width;
        this.height = height;
        // The pixel ratio is not validated; for example, width 1440 with ratio 4/3 spans 1920
        // square pixels.
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.durationUs = durationUs;
    }

    /**
     * A builder for {@link media.video.VideoFrameInfo} instances.
     *
     */
    public static final class Builder {
        private androidx.media3.common.ColorInfo format;
        private int width;
        private int height;
        private float pixelWidthHeightRatio;
        /**
         * No setter exists for durationUs, so every instance built through this builder carries 0.
         */
        private long durationUs;

        /**
         * Creates a new instance with the given {@link #format}, {@link #width}, and {@link #height}.
         *
         * <p>The default value for {@link #pixelWidthHeightRatio} is 1.
         */
        public Builder(androidx.media3.common.ColorInfo format, int width, int height) {
            this.format = format;
            this.width = width;
            this.height = height;

            // A ratio of 1 means square pixels.
            pixelWidthHeightRatio = 1;
        }

        /**
         * Creates a new {@link VideoFrameInfo} instance with the values of this builder.
         */
        public VideoFrameInfo build() {
            return new VideoFrameInfo(format, width, height, pixelWidthHeightRatio, durationUs);
        }

        /**
         * Sets the {@linkplain #pixelWidthHeightRatio ratio of the pixel width over the pixel height}.
         *
         * @return This builder, for convenience.
         */
        public Builder setPixelWidthHeightRatio(float pixelWidthHeightRatio) {
            this.pixelWidthHeightRatio = pixelWidthHeightRatio;
            return this;
        }

    }
}
