package com.selmemex.mobilesdk.ui.activity

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.selmemex.mobilesdk.ConsentChoice
import com.selmemex.mobilesdk.SelmeMexSdk
import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.events.LREvent
import com.selmemex.mobilesdk.listener.ConsentCallback
import com.selmemex.mobilesdk.model.EventOrigin
import com.selmemex.mobilesdk.model.configuration.UiConfig
import com.selmemex.mobilesdk.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ParentHomeScreen : AppCompatActivity() {

    // region private functions
    private suspend fun loadAndSetLogoImage(config: UiConfig) {
        coroutineScope {
            try {
                // The bitmap is fetched on Dispatchers.IO and awaited before the view is touched.
                // A null headerLogoUrl gives a null bitmap, which clears the logo image.
                val bitmap = CoroutineScope(Dispatchers.Main).async(Dispatchers.IO) {
                    config.headerLogoUrl?.let { loadBitmapFromUrl(it) }
                }.await()
                findViewById<ImageView>(ViewIds.pmHeaderLogoIv).setImageBitmap(bitmap)
            } catch (e: Exception) {
                // A failure while loading or setting the logo is only logged and not rethrown, so
                // the screen keeps working without a logo.
                Logger2.d(this, "Error occurred while loading logo image. ${e.localizedMessage}")
            }
        }
    }
    // endregion

    private fun userClickedAccept() {
        CoroutineScope(Dispatchers.IO).launch {

            SelmeMexSdk.addCallback(object : ConsentCallback {
                // Both events are sent only when onChoice fires, with accept-all tracked before
                // user-action-complete.
                override fun onChoice(process: Boolean, choice: ConsentChoice) {
                    SelmeMexSdk.trackEvent(LREvent.ACCEPT_ALL_BUTTON_CLICKED)
                    SelmeMexSdk.trackEvent(LREvent.USER_ACTION_COMPLETE)
                }
            }, EventOrigin.MANAGER)
        }
    }

    private fun userClickedDeny() {
        CoroutineScope(Dispatchers.IO).launch {
            SelmeMexSdk.addDenyCallback(object : ConsentCallback {
                // As with accept, deny-all is tracked before user-action-complete, and only once
                // the callback runs.
                override fun onChoice(process: Boolean, choice: ConsentChoice) {
                    SelmeMexSdk.trackEvent(LREvent.DENY_ALL_BUTTON_CLICKED)
                    SelmeMexSdk.trackEvent(LREvent.USER_ACTION_COMPLETE)
                }
            }, EventOrigin.MANAGER)
        }
    }
}
