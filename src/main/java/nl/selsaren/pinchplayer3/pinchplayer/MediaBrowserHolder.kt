/*
 * Keeps one media browser connected to MediaService and tells registered listeners each time it
 * changes. A connect runs as a coroutine in the given scope. Its result, a browser or null on
 * failure, is stored and broadcast through updateBrowser. Disconnect callbacks and disconnect()
 * also pass null through updateBrowser, which lets the next getBrowser() start a fresh connect.
 * connectJob makes sure only one connect runs at a time.
 */
package nl.selsaren.pinchplayer3.pinchplayer

import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.guava.await
import nl.selsaren.pinchplayer3.service.MediaService

class MediaBrowserHolder(
    private val scope: CoroutineScope,
    private val context: Context,
) {
    private var mediaBrowser: MediaBrowser? = null
    /**
     * This is the running or last connect, checked so that overlapping connect requests are
     * dropped.
     */
    private var connectJob: Job? = null

    private val listeners =
        mutableSetOf<Listener>()

    private val browserListener =
        object : MediaBrowser.Listener {
            override fun onDisconnected(controller: MediaController) {
                super.onDisconnected(controller)

                Log.i(
                    TAG,
                    "MediaBrowser disconnected",
                )

                // Clearing the stored browser makes the next getBrowser() call reconnect.
                updateBrowser(null)
            }
        }

    init {
        // Connecting starts as soon as the holder is constructed.
        connectBrowser()
    }

    fun interface Listener {
        fun onBrowserChanged(
            browser: MediaBrowser?,
        )
    }

    fun addListener(
        listener: Listener,
    ) {
        listeners += listener

        // A new listener receives the current value at once, which is null while the first connect
        // is still pending.
        listener.onBrowserChanged(
            browser = mediaBrowser,
        )
    }

    /**
     * When there is no browser or isConnected is false, a reconnect starts but the old value is still
     * returned; the new one arrives through onBrowserChanged.
     */
    fun getBrowser(): MediaBrowser? {
        val browser = mediaBrowser

        if (browser == null || !browser.isConnected) {
            connectBrowser()
        }

        return browser
    }

    /**
     * Releases the browser; the next getBrowser() call connects again.
     */
    fun disconnect() {
        // The browser is released before it is cleared, so the service connection is closed and
        // not just forgotten.
        mediaBrowser?.release()
        updateBrowser(null)
    }

    private fun notifyListeners(
        browser: MediaBrowser?,
    ) {
        listeners.forEach {
            it.onBrowserChanged(browser)
        }
    }

    private fun updateBrowser(
        browser: MediaBrowser?,
    ) {
        mediaBrowser = browser

        notifyListeners(browser)
    }

    private fun connectBrowser() {
        // Is currently being connected?
        if (connectJob?.isActive == true) {
            return
        }

        val token =
            SessionToken(
                context,
                ComponentName(
                    context,
                    MediaService::class.java,
                ),
            )

        connectJob =
            scope.launch {
                val browser =
                    try {
                        Log.d(
                            TAG,
                            "Connecting MediaBrowser",
                        )

                        MediaBrowser
                            .Builder(
                                context,
                                token,
                            )
                            .setListener(browserListener)
                            .buildAsync()
                            .await()
                    } catch (e: Exception) {
                        // Cancellation is rethrown so a cancelled scope stops here instead of
                        // publishing a null browser.
                        if (e is CancellationException) throw e

                        Log.e(
                            TAG,
                            "Connecting MediaBrowser failed",
                            e,
                        )

                        // A failed connect publishes null to listeners. The next getBrowser() call
                        // then tries again.
                        null
                    }

                updateBrowser(browser)
            }
    }

    companion object {
        private const val TAG = "MediaBrowserHolder"
    }
}
