package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The empty preferences.
 */
public fun emptyPreferences(): Preferences = MutablePreferences(startFrozen = true)

/**
 * Build a mutable preferences containing the specified [pairs].
 */
public fun preferencesOf(vararg pairs: Preferences.Pair2<*>): MutablePreferences =
    MutablePreferences(startFrozen = false).apply { g(*pairs) }
