/*
 * Iterates channel elements; hasNext may suspend, next never does.
 */
package channel

public interface ChannelIterator<out E> {

    public operator fun next(): E

    public suspend operator fun hasNext(): Boolean
}
