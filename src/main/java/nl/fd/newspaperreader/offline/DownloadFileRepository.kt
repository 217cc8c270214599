package nl.fd.newspaperreader.offline

import app.analytics.NewsApi
import java.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.LoggerFactory
import okhttp3.ResponseBody
import java.io.File

/**
 *Repo to download file its calls the service to get the file and saves it in the directory given
 */
class DownloadFileRepository(
  private val service: NewsApi,
  private val PDFInputStreamStorage: PDFInputStreamStorage,
  private val onError: Consumer<Throwable>
) {

  var responseBody: ResponseBody? = null

  companion object {
    private val logger = LoggerFactory.getLogger(this::class.java)
  }

  /**
   * Downloading and saving file IO operation happens on Dispatcher.IO
   * @param id - id of the pdf
   * @param name - name of the file to be saved
   * @param path - path location of the file to be saved
   */
  suspend fun downloadFileIn(
    id: String,
    name: String,
    path: File
  ) {
    // Runs on Dispatchers.IO so the later file write stays off the caller's thread.
    withContext(Dispatchers.IO) {
      val body = suspendCoroutine<ResponseBody?> { cont ->
      service.getNewspaperPage(id)
          .subscribe({
            responseBody = it
            cont.resume(it)
          }, {
            logger.trace("error occured while calling pdf download service $it")
            // Failures go to onError instead of being thrown, so this method returns normally
            // after a failed download.
            it?.let { error -> onError.accept(error) }
            cont.resume(null)
          })
      }
      // Nothing is saved when the download failed.
      body?.let {
        PDFInputStreamStorage.saveStream(it.byteStream(), path, name)
      }
    }
  }
}
