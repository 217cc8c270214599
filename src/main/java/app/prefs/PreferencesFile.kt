/*
 * Maps a preferences store name to its DataStore file with a preferences_pb extension.
 */
package app.prefs

import android.content.Context
import java.io.File
import androidx.datastore.dataStoreFile

fun Context.preferencesFile(name: String): File {
    return dataStoreFile("$name.preferences_pb")
}
