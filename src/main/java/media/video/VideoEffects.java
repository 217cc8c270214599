/*
 * Effects contract whose NONE constant is a single shared NoOpEffects.
 */
package media.video;

public interface VideoEffects {

    VideoEffects NONE = new NoOpEffects();

}
