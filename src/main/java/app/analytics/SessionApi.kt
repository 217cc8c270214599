/*
 * Declares account operations: syncing and clearing user data as Completables, a synchronous login
 * check, an account lookup by session id, and logout and preferences calls returning Disposables.
 */
package app.analytics

import app.user.UserInfo
import io.reactivex.Completable
import io.reactivex.Single
import nl.fd.data.repository.CheckAccount
import io.reactivex.disposables.Disposable

interface SessionApi {
    fun syncAccount(): Completable

    fun isUserLoggedIn(): Boolean

    fun checkAccount(sessionId: String): Single<CheckAccount?>

    val userInfo: UserInfo?

    fun clearUserData(): Completable

    fun logout(): Disposable

    fun getPreferences(): Disposable
}
