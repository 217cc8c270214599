package app.random

internal class ThreadLocalRandomImpl : DelegatingRandom() {
    private val randomStorage = RandomStorage()

    /**
     * The getter asks randomStorage every time and never keeps the instance.
     */
    override val random: java.util.Random get() = randomStorage.get()
}
