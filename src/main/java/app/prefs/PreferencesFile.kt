package app.prefs

import android.content.Context
import java.io.File
import p0.a_2

/**
 * Appends the ".preferences_pb" suffix, so "settings" becomes "settings.preferences_pb".
 */
fun Context.preferencesFile(name: String): File {
    return a_2.a(this, "$name.preferences_pb")
}
