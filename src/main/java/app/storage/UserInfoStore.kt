/*
 * Contract to save, clear and read back user info; the read returns null when no user is stored.
 */
package app.storage

import app.user.UserInfo

interface UserInfoStore {

    fun saveUserInfo(userInfo: UserInfo)
    fun clearUserInfo()

    fun getUserInfo(): UserInfo?
}
