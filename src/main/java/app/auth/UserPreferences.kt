/*
 * Exposes account flags as synchronous Booleans, consent as a Flow, a suspending profile fetch and
 * a notifications toggle.
 */
package app.auth

import kotlinx.coroutines.flow.Flow

interface UserPreferences {
    val isVerified:Boolean
    val isOffline:Boolean

    fun observeConsent(): Flow<Boolean>

    suspend fun fetchProfile()

    fun setNotificationsEnabled(enabled:Boolean)

    val isLoggedIn:Boolean
    val isSubscribed: Boolean
    val isPremium: Boolean
}
