/*
 * Implements ScreenTracker by writing and reading the last screen name through an
 * InterestTabStore.
 */
package app.auth

import app.storage.InterestTabStore

class AppSettingsScreenTracker(private val appSettingsStore: InterestTabStore) : ScreenTracker {

    override fun trackScreen(name: String) {
        appSettingsStore.setScreen(name)
    }

    override val lastScreen: String?
        get() = appSettingsStore.getScreen()
}
