/*
 * Callback contract for receiving WebLinkMetadata once it has loaded.
 */
package viewmodel

import nl.fd.data.entity.WebLinkMetadata

interface WebLinkMetadataListener {
    fun onLinkMetadataLoaded(metadata: WebLinkMetadata)
}
