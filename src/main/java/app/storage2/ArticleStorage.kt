/*
 * Persists Teaser objects as JSON files and reads them back, using one shared Gson that has custom
 * adapters for Content and Joda DateTime. saveTeaser writes directory/pdfName, creates the
 * directory when needed and overwrites any earlier file. loadTeaser reads rootPath/mid. Write
 * failures are logged with the article id and then rethrown.
 */
package app.storage2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import logging.Logger
import logging.LoggerFactory
import nl.fd.data.entity.DateTimeDeserializer
import nl.fd.data.entity.DateTimeSerializer
import nl.fd.data.entity.article.Content
import nl.fd.data.entity.article.ContentArrayDeserializer
import nl.fd.data.entity.card.teaser.Teaser

import org.joda.time.DateTime

/**
 * Stores teaser articles as JSON files
 */
class ArticleStorage {

    private val gson: Gson = createGson()

    /**
     * Creates initialized [Gson] using a list of type adapters
     */
    private fun createGson(): Gson = GsonBuilder().apply {
        // DateTime gets a separate deserializer and serializer, so reading and writing DateTime
        // both go through custom adapters.
        registerTypeAdapter(Content::class.java, ContentArrayDeserializer())
        registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
        registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
    }.create()


    /**
     * Creates [rootDir] if it doesn't exist.
     */
    private fun ensureDirectory(rootDir: File) {
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
    }

    /**
     * Loads the stored teaser
     */
    fun loadTeaser(rootPath: String?, mid: Long?): Teaser? {
        // A null rootPath or a missing root directory yields null rather than an exception.
        if (rootPath != null) {
            val rootFile = File(rootPath)

            if (rootFile.exists()) {
                // The file name is mid.toString(), so a null mid looks up a file named null. If
                // the root exists but the file does not, FileInputStream throws
                // FileNotFoundException.
                val fInput = FileInputStream(File(rootFile, mid.toString()))

                val buffer = ByteArray(fInput.available())
                fInput.read(buffer)
                fInput.close()

                // The bytes read from the file are decoded as UTF-8 before parsing.
                val teaserJson = String(buffer, Charsets.UTF_8)

                return gson.fromJson(teaserJson, Teaser::class.java)
            }
        }
        return null
    }

    /**
     * Stores teaser as JSON in [pdfName] inside [directory]
     */
    @Throws(IOException::class)
    fun saveTeaser(teaser: Teaser, directory: File, pdfName: String) {
        val json = gson.toJson(teaser)
        // The JSON is encoded with the platform default charset.
        val jsonInputStream = ByteArrayInputStream(
            json
                .toByteArray(Charset.defaultCharset())
        )
        try {
            val file = File(directory, pdfName)
            // The parent directories are created before createNewFile, which would otherwise fail
            // when the directory is missing.
            ensureDirectory(directory)

            file.createNewFile()

            // Opening with append set to false truncates an existing file, so a shorter teaser
            // leaves no trailing bytes.
            val fos = FileOutputStream(file, false)
            try {
                // use closes the input stream, and the finally block closes the file stream even
                // when the copy throws.
                jsonInputStream.use { input ->
                    input.copyTo(fos)
                }
            } finally {
                fos.close()
            }
        } catch (e: IOException) {
            // The exception is logged and rethrown, so callers still see the write failure.
            logger.error("error saving article ${teaser.articleId}: ${e.localizedMessage}")
            throw e
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(this::class.java)
    }
}
