package app.auth

import tf.a_2

/**
 * State is read synchronously. Only consent is exposed as an observable.
 */
interface UserPreferences {
    val isVerified:Boolean
    val isOffline:Boolean

    fun observeConsent(): a_2<Boolean>

    /**
     * Suspends until the profile request finishes.
     */
    suspend fun fetchProfile()

    fun setNotificationsEnabled(enabled:Boolean)

    val isLoggedIn:Boolean
    val isSubscribed: Boolean
    val isPremium: Boolean
}
