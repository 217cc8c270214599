package media.video;

import android.view.Surface;

import util.Checks;

/**
 * Output surface with its size and rotation. Only the rotation is validated.
 */
public final class SurfaceInfo {

    public final Surface surface;

    public final int width;
    public final int height;
    public final int orientationDegrees;

    /**
     * Creates an instance with the given {@code surface}, {@code width}, and {@code height}.
     *
     * <p>Uses 0 as the default value for {@link #orientationDegrees}.
     */
    public SurfaceInfo(Surface surface, int width, int height) {
        // Defaults to no rotation.
        this(surface, width, height, /* orientationDegrees= */ 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof matches only SurfaceInfo itself.
        if (!(o instanceof SurfaceInfo)) {
            return false;
        }
        SurfaceInfo that = (SurfaceInfo) o;
        return this.width == that.width
                && this.height == that.height
                && this.orientationDegrees == that.orientationDegrees
                && this.surface.equals(that.surface);
    }

    @Override
    public int hashCode() {
        int result = surface.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + orientationDegrees;
        return result;
    }

    /**
     * Creates an instance with the given {@code surface}, {@code width}, {@code height}, and {@code
     * orientationDegrees}.
     *
     * <p>Valid values for {@code orientationDegrees} are 0, 90, 180, and 270.
     */
    public SurfaceInfo(Surface surface, int width, int height, int orientationDegrees) {
        // Any other rotation, including 360 or negative values, throws IllegalArgumentException.
        // Width and height are not checked.
        Checks.checkArgument(
                orientationDegrees == 0
                        || orientationDegrees == 90
                        || orientationDegrees == 180
                        || orientationDegrees == 270,
                "orientationDegrees must be 0, 90, 180, or 270");

        this.surface = surface;
        this.width = width;
        this.height = height;
        this.orientationDegrees = orientationDegrees;
    }

}
