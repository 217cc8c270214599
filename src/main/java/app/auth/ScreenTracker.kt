/*
 * Records screen names and exposes the last recorded one, which may be null.
 */
package app.auth

interface ScreenTracker {
    val lastScreen: String?
    fun trackScreen(name: String)
}
