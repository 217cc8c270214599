package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

abstract class Preferences {

    /**
     * Key for accessing preferences.
     */
    class Key<T>(val name: String) {
        /**
         * Equality uses the name only, so intKey("x") and stringKey("x") count as the same key.
         */
        override fun equals(other: Any?): Boolean = other is Key<*> && name == other.name
        override fun hashCode(): Int = name.hashCode()
        override fun toString(): String = name
    }

    /**
     * A preferences key together with its value.
     */
    class Pair2<T>(val key: Key<T>, val value: T)


    /**
     * Get the preference for [key], or null if there is no such preference.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Get the current preferences contents as a map.
     */
    abstract fun asMap(): Map<Key<*>, Any>

    /**
     * Build a mutable copy of these preferences.
     */
    fun toMutablePreferences(): MutablePreferences = MutablePreferences(asMap().toMutableMap(), false)

    /**
     * Build a read-only copy of these preferences.
     */
    fun toReadOnlyPreferences(): Preferences = MutablePreferences(asMap().toMutableMap(), true)
}
