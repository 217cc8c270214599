package nl.fd.app.util

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * Creates a Flow from a Boolean value referred to by [key] inside a [SharedPreferences] file. The Flow
 * emits a new Boolean item when the value referred to by [key] changes.
 */
fun SharedPreferences.getBooleanFlowForKey(key: String, defaultValue: Boolean = false): Flow<Boolean> {
    // Emits only when this key changes; writes to other keys in the same file are ignored.
    return callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (key == changedKey) {
                trySend(getBoolean(key, defaultValue))
            }
        }

        // The listener is registered before the current value is read, so a change made in between
        // is still emitted.
        registerOnSharedPreferenceChangeListener(listener)

        withContext(Dispatchers.IO) {
            // A missing key gives no first item; collectors wait for the first write.
            if (contains(key)) {
                send(getBoolean(key, defaultValue))
            }
        }

        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
