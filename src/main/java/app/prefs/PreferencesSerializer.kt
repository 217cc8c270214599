/*
 * Parses the stored preference map protobuf from a stream and turns malformed input into a
 * DataStore corruption error.
 */
package app.prefs

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

class PreferencesSerializer {
    companion object {

        /**
         * Reads [PreferenceMap] from the [input]
         */
        @Throws(IOException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Rewrapping the parse error as CorruptionException lets a DataStore corruption
                // handler replace the data or rethrow. Other IOExceptions pass through unchanged.
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
