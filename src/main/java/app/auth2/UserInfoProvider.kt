package app.auth2

import app.user.UserInfo
import kotlinx.coroutines.flow.Flow

/** The logged-in user's details as they are refreshed; null when there are none. */
interface UserInfoProvider {
    val userInfo: Flow<UserInfo?>
}
