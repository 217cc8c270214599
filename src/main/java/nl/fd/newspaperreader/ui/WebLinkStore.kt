/*
 * Holds one process-wide list of web links, reached through instance; the list starts empty and
 * callers replace it by assigning webLinks.
 */
package nl.fd.newspaperreader.ui

import java.util.ArrayList
import nl.fd.data.entity.WebLink

class WebLinkStore private constructor() {
    var webLinks: List<WebLink> = ArrayList()

    companion object {
        @Volatile
        private var INSTANCE: WebLinkStore? = null

        // Lazily created with double-checked locking.
        val instance: WebLinkStore
            get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: WebLinkStore().also { INSTANCE = it }
            }
    }
}
