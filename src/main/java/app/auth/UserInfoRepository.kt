/*
 * Exposes nullable current user info, a suspending fetch returning non-null info, and clear.
 */
package app.auth

import app.user.UserInfo

interface UserInfoRepository {
    val userInfo: UserInfo?
    suspend fun fetchUserInfo() : UserInfo
    fun clear()
}
