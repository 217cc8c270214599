/*
 * Logs out by first calling the session service's logout, then clearing the news service's
 * session.
 */
package auth.di

import app.analytics.NewsApi
import app.analytics.SessionApi

class SessionLogoutAction(
    private val userService: SessionApi,
    private val dataService: NewsApi,
) : LogoutAction {

    override fun perform() {
        userService.logout()
        dataService.clearSession()
    }
}
