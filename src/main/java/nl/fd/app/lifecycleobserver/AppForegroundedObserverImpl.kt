/*
 * Reacts to the lifecycle owner's onStart by logging an app-foreground analytics event, then
 * launching two background refreshes on the given scope and IO dispatcher. Each refresh keeps its
 * Job in a field, so a start that arrives while the previous refresh is still active launches
 * nothing new. Exceptions inside either refresh are logged rather than rethrown.
 */
package nl.fd.app.lifecycleobserver

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.analytics.SessionApi
import app.auth.UserPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lifecycle.DefaultObserver
import nl.fd.data.service.AnalyticsService

class AppForegroundedObserverImpl(
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val settingsRepository: UserPreferences,
    private val userService: SessionApi
) : DefaultObserver {

    private var settingsJob: Job? = null
    private var userInfoJob: Job? = null

    private fun trackAppForeground() {
        analyticsService.logAppForeground(context)
    }

    private fun refreshSettings() {
        // A null, completed or cancelled job lets a new fetch start.
        if (settingsJob?.isActive == true) return
        settingsJob = scope.launch(ioDispatcher) {
            try {
                settingsRepository.fetchProfile()
            } catch (e: Exception) {
                Log.e(TAG, "refreshSettings failed. ", e)
            }
        }
    }

    private fun refreshUserInfo() {
        // Same guard as refreshSettings, so overlapping starts share one running check.
        if (userInfoJob?.isActive == true) return
        userInfoJob = scope.launch(ioDispatcher) {
            try {
                if (userService.isUserLoggedIn()) {
                    userService.getPreferences()
                } else {
                    // A logged-out user gets a null analytics user id.
                    analyticsService.updateUserId(null)
                }
            } catch (e: Exception) {
                Log.e(TAG, "refreshUserInfo failed. ", e)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.d(TAG, "App foregrounded")
        trackAppForeground()
        refreshSettings()
        refreshUserInfo()
    }

    companion object {
        private const val TAG = "AppForegroundedObserverImpl"
    }
}
