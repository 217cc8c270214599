package app.analytics

import account.UserInfo
import io.reactivex.a_2
import io.reactivex.u_2
import nl.fd.data.repository.CheckAccount
import yd.b_2

/**
 * Session and account calls. The login check and userInfo are synchronous reads.
 */
interface SessionApi {
    fun syncAccount(): a_2

    fun isUserLoggedIn(): Boolean

    /**
     * May emit null when there is no account result for that session.
     */
    fun checkAccount(sessionId: String): u_2<CheckAccount?>

    val userInfo: UserInfo?

    fun clearUserData(): a_2

    fun logout(): b_2

    fun getPreferences(): b_2
}
