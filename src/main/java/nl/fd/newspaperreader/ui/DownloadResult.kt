package nl.fd.newspaperreader.ui

import nl.fd.newspaperreader.model.NewspaperPage

/**
 * The outcome of downloading one page of a publication: the page whose PDF is now stored, or the
 * message of the failure.
 */
sealed class DownloadResult {
    data class Success(val page: NewspaperPage) : DownloadResult()
    data class Failure(val message: String) : DownloadResult()
}
