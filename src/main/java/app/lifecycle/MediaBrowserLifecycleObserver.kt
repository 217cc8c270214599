/*
 * Ties a media browser connection to a lifecycle: when the observed owner stops, the held browser
 * is disconnected.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nl.selsaren.pinchplayer3.pinchplayer.MediaBrowserHolder

class MediaBrowserLifecycleObserver(private val mediaBrowserHolder: MediaBrowserHolder) :
    DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        mediaBrowserHolder.disconnect()
    }
}
