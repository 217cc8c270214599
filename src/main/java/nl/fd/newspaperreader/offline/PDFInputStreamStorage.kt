package nl.fd.newspaperreader.offline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LoggerFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 *This stores the pdf
 *
 */
class PDFInputStreamStorage {

  companion object {
    private val logger = LoggerFactory.getLogger(this::class.java)
  }

  private fun checkDirectoryExistence(file: File) {
    if (!file.exists()) {
      file.mkdirs()
    }
  }

  /**
   *save Stream has pdf download and save process its catered
   * @param inputStream - input Stream has the data to download
   * @param path - path location of the file to be saved
   * @param fileName - name of the file to be saved
   * IO errors are logged and rethrown
   */
  suspend fun saveStream(
    inputStream: InputStream,
    path: File,
    fileName: String
  ) {
    withContext(Dispatchers.IO) {
      try {
        // mkdirs also creates any missing parent directories of path.
        checkDirectoryExistence(path)
        File(path, fileName).also {
          it.createNewFile()
          // Append is false, so an existing file with the same name is overwritten; use closes
          // both streams even when copying fails.
          FileOutputStream(it, false).use { outputStream ->
            inputStream.use { input ->
              input.copyTo(outputStream)
            }
          }
        }
      } catch (e: IOException) {
        logger.trace(
            "error downloading and saving pdf " + e.localizedMessage
        )
        // Rethrown after logging so the caller sees the failure; only IOException is logged here.
        throw e
      }
    }
  }
}
