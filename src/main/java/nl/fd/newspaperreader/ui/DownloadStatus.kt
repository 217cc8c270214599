/*
 * Download states a newspaper row shows; a null status gets the plain download icon.
 */
package nl.fd.newspaperreader.ui

enum class DownloadStatus {
    DOWNLOADING,
    DOWNLOADED,
    DOWNLOAD_FAILED
}
