package nl.fd.data.service

import app.analytics.SessionApi
import app.auth.UserInfoRepository
import app.auth.toCheckAccount
import app.auth2.AuthStateProvider
import app.auth3.TokenStore
import app.mainthread2.MainThreadSchedulers
import app.user.UserInfo
import events.EventService
import events.LogoutEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.rxCompletable
import logging.LoggerFactory
import nl.fd.data.api.FdAppServiceApiClient
import nl.fd.data.api.FdWebApiClient
import nl.fd.data.repository.CheckAccount

/**
 * The session: the e-mail check, whether someone is logged in and who, and logging out. It also
 * tells the account page when the login state changes.
 */
class UserServiceImpl(
    private val appServiceApiClient: FdAppServiceApiClient,
    private val webApiClient: FdWebApiClient,
    private val eventService: EventService,
    private val tokenStore: TokenStore,
    analyticsService: AnalyticsService,
    private val userInfoRepository: UserInfoRepository,
) : SessionApi, AuthStateProvider {

    private val loggedIn = MutableStateFlow(isUserLoggedIn())
    override val authState: StateFlow<Boolean> = loggedIn

    override fun isUserLoggedIn(): Boolean = tokenStore.getToken() != null

    /** GET auth/check; a domain with single sign-on gives its SSOInfo. */
    override fun checkAccount(sessionId: String): Single<CheckAccount?> =
        appServiceApiClient.checkAccount(sessionId).map<CheckAccount?> { toCheckAccount(it) }
            .subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.mainThread())

    override val userInfo: UserInfo?
        get() = userInfoRepository.userInfo

    /** Refreshes the logged-in user's details (GET user-info). */
    override fun syncAccount(): Completable = rxCompletable(Dispatchers.IO) {
        if (isUserLoggedIn()) userInfoRepository.fetchUserInfo()
    }

    /** Forgets the tokens and the stored user, and tells the screens that read the user. */
    override fun clearUserData(): Completable = Completable.fromAction {
        tokenStore.clear()
        userInfoRepository.clear()
        loggedIn.value = false
        eventService.post(LogoutEvent.USER_INFO_REFRESHED)
    }

    /** Ends the session on the site, then clears the user data, also when the site call fails. */
    override fun logout(): Disposable = webApiClient.logout()
        .onErrorComplete()
        .andThen(clearUserData())
        .subscribeOn(Schedulers.io())
        .subscribe({ log.debug("Logged out") }, { log.warn("Logout failed", it) })

    /** After a login or on start: takes up the login state and refreshes the user's details. */
    override fun getPreferences(): Disposable {
        loggedIn.value = isUserLoggedIn()
        return syncAccount().subscribe({}, { log.warn("User info refresh failed", it) })
    }

    companion object {
        private val log = LoggerFactory.getLogger(UserServiceImpl::class.java)
    }
}
