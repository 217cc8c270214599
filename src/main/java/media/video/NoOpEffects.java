/*
 * VideoEffects implementation with no members, backing the shared VideoEffects.NONE.
 */
package media.video;

public final class NoOpEffects implements VideoEffects {

}
