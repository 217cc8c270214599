package app.coroutine

import app.concurrency.NotCompleted
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

/**
 * A segment is a node of a linked list of segments, each holding a fixed number of cells.
 *
 * The state of each segment is stored in a single 32-bit integer [cleanedAndPointers]
 * where the lower 16 bits count the cells cleaned in the segment
 * and the upper 16 bits count the external pointers to this segment.
 */
abstract class Segment<S : Segment<S>>(val id: Long, prev: S?, pointers: Int) : ConcurrentLinkedListNode<S>(prev), NotCompleted {
    // A segment is considered logically removed if:
    //  (1) all cells have been cleaned,
    //  (2) there are no pointers to this segment from the data structure, and
    //  (3) it is not the tail.
    // This property is checked through the [cleanedAndPointers] counter.
    @Volatile
    private var cleanedAndPointers: Int = pointers shl 16
    /**
     * The whole counter equals segmentSize only when every cell is cleaned and the pointer half is
     * zero; e.g. size 32 with one pointer gives 65568.
     */
    override val isRemoved: Boolean get() = cleanedAndPointersUpdater.get(this) == segmentSize && !isTail

    abstract fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext)

    abstract val segmentSize: Int

    /**
     * Tries to increment the number of pointers to this segment,
     * returning `true` on success and `false` if this segment is logically removed.
     */
    fun incPointers(): Boolean {
        while (true) {
            val current = cleanedAndPointersUpdater.get(this)
            // A removed segment never gains a pointer; the CAS retries if the counter changed
            // since it was read.
            if (current == segmentSize && !isTail) return false
            // Adding 1 shl 16 counts one pointer without touching the cleaned count in the low
            // bits.
            if (cleanedAndPointersUpdater.compareAndSet(this, current, current + (1 shl 16))) return true
        }
    }

    /**
     * Decrements the number of pointers to this segment and returns `true`
     * if the segment is logically removed afterwards.
     */
    fun decPointers(): Boolean =
        cleanedAndPointersUpdater.addAndGet(this, -(1 shl 16)) == segmentSize && !isTail

    /**
     * Counts one more cleaned cell. If all cells are cleaned and
     * there are no pointers to this segment, this method invokes [remove].
     */
    fun onSlotCleaned() {
        // Exact equality means only the call that cleans the last cell, with no pointers left,
        // invokes remove.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == segmentSize)
            remove()
    }

    private companion object {
        private val cleanedAndPointersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(Segment::class.java, "cleanedAndPointers")
    }
}
