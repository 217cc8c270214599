/*
 * Empty VideoSink.Listener implementation that adds no behaviour of its own.
 */
package media.video;

public final class NoOpListener implements VideoSink.Listener {}
