/*
 * Keeps one user's newspaper data in their own SharedPreferences file as JSON strings, written and
 * read through a single Gson instance with custom adapters for Content and DateTime. The overview
 * list is stored under a fixed key, and each date's publications under the publications prefix
 * plus the date's string form. Each date's saved index is stored under the bare date string. Reads
 * fall back to an empty list, empty publications or zero when a key is absent, and every write
 * goes through apply.
 */
package nl.fd.newspaperreader.ui

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import nl.fd.data.entity.DateTimeDeserializer
import nl.fd.data.entity.DateTimeSerializer
import nl.fd.data.entity.article.Content
import nl.fd.data.entity.article.ContentArrayDeserializer
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.NewspaperOverview
import nl.fd.newspaperreader.model.Publications
import org.joda.time.DateTime

class PrefsNewspaper(context: Context, userEmail: String) {

    private val prefs: SharedPreferences
    private val gson: Gson

    init {
        // The file name is the prefix joined with the email, so each user gets a separate store;
        // mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences(PREF_NAME_NEWSPAPER + userEmail, 0)
        gson = createGson()
    }

    private fun createGson(): Gson {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(Content::class.java, ContentArrayDeserializer())
                .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
                .registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
        return builder.create()
    }

    fun removePublications(newspaperDate: DateJson) {
        val edit = prefs.edit()
        // Putting a null string removes the key, so a later getPublications for this date returns
        // the empty default.
        edit.putString(PREF_NAME_PUBLICATIONS + newspaperDate, null)
        edit.apply()
    }

    fun getOverview(): List<NewspaperOverview> {
        // The default is serialized JSON so that fromJson gets the same input form whether or not
        // an overview was ever saved.
        val defaultOverview = gson.toJson(ArrayList<NewspaperOverview>())
        val type = object : TypeToken<List<NewspaperOverview>>() {

        }.getType()

        return gson.fromJson(prefs.getString(PREF_NAME_OVERVIEW, defaultOverview), type)
    }

    fun getSavedIndex(newspaperDate: DateJson): Int {
        // This key has no prefix, unlike the publications key for the same date, so the two
        // entries do not collide.
        return prefs.getInt(newspaperDate.toString(), 0)
    }

    fun getPublications(newspaperDate: DateJson): Publications {
        val emptyPublications = gson.toJson(Publications(emptyList()))
        val type = object : TypeToken<Publications>() {

        }.getType()

        // A missing date yields a Publications holding an empty list rather than null.
        return gson.fromJson(prefs.getString(PREF_NAME_PUBLICATIONS + newspaperDate, emptyPublications), type)
    }

    fun setOverview(overview: List<NewspaperOverview>) {
        val edit = prefs.edit()
        edit.putString(PREF_NAME_OVERVIEW, gson.toJson(overview))
        edit.apply()
    }

    fun setSavedIndex(i: Int, newspaperDate: DateJson) {
        val edit = prefs.edit()
        edit.putInt(newspaperDate.toString(), i)
        edit.apply()
    }

    fun setNewspaperPublications(newspaperDate: DateJson, publications: Publications) {
        val edit = prefs.edit()
        // Clear each teaser's transient data (its read mark) before the publications are serialized
        publications.publications?.stream()?.flatMap<Teaser> { publication -> publication.orderedTeasers?.stream() }?.forEach { teaser -> teaser.setRead(false) }

        // The key must match the one built in getPublications and removePublications, or the
        // stored data cannot be found again.
        edit.putString(PREF_NAME_PUBLICATIONS + newspaperDate, gson.toJson(publications))
        edit.apply()
    }

    companion object {

        private const val PREF_NAME_NEWSPAPER = "newspaper"
        private const val PREF_NAME_OVERVIEW = "overview"
        private const val PREF_NAME_PUBLICATIONS = "publications_"
    }
}
