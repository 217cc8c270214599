package app.random

internal class ThreadLocalRandomImpl : DelegatingRandom() {
    private val randomStorage = RandomStorage()

    /**
     * The getter asks randomStorage every time and never keeps the instance.
     */
    override val random: java.util.Random get() = randomStorage.get()
}

/**
 * One java.util.Random per thread, made on the thread's first get.
 */
private class RandomStorage : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
