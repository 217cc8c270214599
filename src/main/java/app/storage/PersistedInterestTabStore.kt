/*
 * Saves the interest tab's screen through AppServices' interestTabScreen, and reads it back with
 * an empty string passed as the fallback.
 */
package app.storage

import nl.fd.data.service.AppServices

class PersistedInterestTabStore(
    private val persistenceService: AppServices
) : InterestTabStore {

    override fun setScreen(screen: String) {
        persistenceService.interestTabScreen.set(screen)
    }

    override fun getScreen() = persistenceService.interestTabScreen.read("")
}
