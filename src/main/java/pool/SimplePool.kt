package pool

import androidx.core.util.Pools.Pool

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param <T> The pooled type.
 */
open class SimplePool<T : Any> : Pool<T> {
    /**
     * Slots 0 until size hold pooled instances, and every slot from size on is null.
     */
    private val pool: Array<Any?>

    private var size = 0

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex: Int = size - 1
            // Taken from the top, so the most recently released instance is reused first.
            val instance = pool[lastPooledIndex] as T
            // Clear the slot so the pool holds no reference to an instance it has handed out.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Releasing an instance that is already pooled throws IllegalStateException; the check
        // compares by identity.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // The pool is full, so the instance is not kept.
        return false
    }

    private fun isInPool(instance: T): Boolean {
        for (i: Int in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
