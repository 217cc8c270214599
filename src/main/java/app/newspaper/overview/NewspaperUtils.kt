/*
 * Helpers that name cached newspaper files per edition and read a date back from such a name, plus
 * a small LiveData builder.
 */
package app.newspaper.overview

import android.content.Context
import androidx.lifecycle.MutableLiveData
import nl.fd.newspaperreader.model.DateJson
import java.io.File

fun dateFromFile(file: File): DateJson? = parseFileDate(file)

fun cacheFileFor(date: DateJson, context: Context): File =
    File(context.filesDir.toString() + "/Newspaper_$date")

fun formatDate(date: DateJson): String =
    String.format("%04d/%02d/%02d", date.year, date.month, date.day)

fun jpgFileName(fileName: String): String = "Jpg_" + fileName.substringAfterLast("/")

fun pdfFileName(fileName: String): String = "Pdf_" + fileName.substringAfterLast("/") + ".pdf"

fun <T> liveDataOf(value: T): MutableLiveData<T> {
    val liveData = MutableLiveData<T>()
    liveData.value = value
    return liveData
}

/**
 * Takes the text after the last underscore, so a name ending in _2021-3-5 gives year 2021, month
 * 3, day 5.
 */
private fun parseFileDate(file: File): DateJson? = parseDate(file.name.substringAfterLast("_"))

private fun parseDate(dateString: String): DateJson? {
    // Exactly three dash-separated parts are needed, otherwise null; a part that is not a number
    // makes toInt throw.
    val parts = dateString.split("-")
    return if (parts.size == 3) {
        DateJson(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
    } else {
        null
    }
}
