/*
 * Holds nullable elements in an atomic reference array that grows on writes past its end; reads
 * past the end yield null.
 */
package app.coroutine

import java.util.concurrent.atomic.AtomicReferenceArray

class GrowableAtomicArray<T>(initialLength: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialLength)

    val size: Int get() = array.length()

    operator fun get(index: Int): T? {
        val current = array
        return if (index < current.length()) current[index] else null
    }

    operator fun set(index: Int, value: T?) {
        val current = array
        val currentSize = current.length()
        if (index < currentSize) {
            current[index] = value
        } else {
            // Grows to at least double the length: length 4 with set(9) gives 10, and set(5) gives
            // 8.
            val new = AtomicReferenceArray<T?>((index + 1).coerceAtLeast(currentSize * 2))
            for (i in 0 until currentSize) new[i] = current[i] // copy
            new[index] = value
            array = new
        }
    }
}
