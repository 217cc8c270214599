/*
 * Keeps the current user in memory, mirrored into a state flow and a store. Reads fall back to the
 * store lazily. fetchUserInfo loads from the network, saves, posts an event, publishes and sends
 * consent, and clear wipes all three copies.
 */
package nl.fd.data.repository

import app.user.UserInfo
import app.analytics.NewsApi
import app.auth.UserInfoRepository
import app.auth2.UserInfoProvider
import app.storage.UserInfoStore
import events.EventService
import events.LogoutEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.await
import nl.fd.data.service.AnalyticsService

internal class UserInfoRepositoryImpl(private val dataService: NewsApi,
                                      private val userInfoStore: UserInfoStore,
                                      private val eventService: EventService,
                                      private val analyticsService: AnalyticsService
    ) : UserInfoRepository {
    private var currentUserInfo: UserInfo? = null
    /**
     * Holds the last published user, so new collectors get it at once. It stays null until a load,
     * refresh or clear.
     */
    private val userInfoUpdates = MutableStateFlow<UserInfo?>(null)

    /** The user as the account page follows it: the stored one first, then each refresh; null once cleared. */
    val provider: UserInfoProvider = object : UserInfoProvider {
        // onStart reads the userInfo getter. With no cached user, the getter loads the stored one
        // into userInfoUpdates first.
        override val userInfo: Flow<UserInfo?> = userInfoUpdates.onStart { this@UserInfoRepositoryImpl.userInfo }
    }

    override fun clear() {
        this.userInfoStore.clearUserInfo()
        this.currentUserInfo = null
        userInfoUpdates.value = null
    }

    override suspend fun fetchUserInfo(): UserInfo {
        refreshUserInfo()
        // A failed request throws before this line, and a successful one has just set
        // currentUserInfo.
        return requireNotNull(this.currentUserInfo)
    }

    suspend fun refreshUserInfo() {
        val newUserInfo = dataService.userInfo.await()
        userInfoStore.saveUserInfo(newUserInfo)
        eventService.post(LogoutEvent.USER_INFO_REFRESHED)
        currentUserInfo = newUserInfo
        userInfoUpdates.value = newUserInfo
        analyticsService.sendConsent(newUserInfo)
    }

    override val userInfo: UserInfo? get() {

        if (this.currentUserInfo == null) {
            loadUserInfo()
        }
        return currentUserInfo
    }

    private fun loadUserInfo() {
        currentUserInfo = userInfoStore.getUserInfo()
        userInfoUpdates.value = currentUserInfo
    }
}
