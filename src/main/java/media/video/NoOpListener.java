package media.video;

/**
 * Empty implementation; this class declares no members of its own.
 */
public final class NoOpListener implements androidx.media3.common.d_2.a_2 {}
