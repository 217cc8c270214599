/*
 * Reacts to the lifecycle ON_START event by asking SelmeMexSdk to handle the foreground, but only
 * once it is initialized and not already showing.
 */
package com.selmemex.mobilesdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LRBackgroundObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        if (SelmeMexSdk.isInitialized() && !SelmeMexSdk.isShowing()) {
            SelmeMexSdk.handleAppForeground()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
    }
}
