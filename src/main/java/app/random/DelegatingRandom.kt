package app.random

import kotlin.random.Random

/**
 * Forwards these calls to a java.util.Random that is fetched again on every call.
 */
internal abstract class DelegatingRandom : Random() {
    abstract val random: java.util.Random

    override fun nextInt(): Int = random.nextInt()

    /**
     * java.util.Random requires until > 0 and returns a value in [0, until).
     */
    override fun nextInt(until: Int): Int = random.nextInt(until)

    /**
     * The upper bitCount bits of a random int; 0 when bitCount is 0.
     */
    override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
