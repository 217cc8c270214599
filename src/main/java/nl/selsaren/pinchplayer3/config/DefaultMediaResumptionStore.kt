/*
 * Saves one MediaToResume as a JSON string under a single DataStore preferences key and reads it
 * back. Reading maps the stored JSON through the DTO adapter to a MediaToResume, and
 * MediaToResume.empty is returned when nothing is stored or parsing yields null.
 */
package nl.selsaren.pinchplayer3.config

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import mappers.toDto
import mappers.toMediaToResume
import nl.selsaren.pinchplayer3.model.internal.dto.MediaToResumeDto
import app.player.state.MediaToResume
import app.config.MediaResumptionStore

class DefaultMediaResumptionStore(
    moshi: Moshi,
    private val storage: DataStore<Preferences>
): MediaResumptionStore{

    override suspend fun getMediaToResume(): MediaToResume {
        // first() reads only the current snapshot instead of watching later changes.
        return storage.data.map { preferences ->
            val mediaToResumeJson = preferences[mediaToResumeKey]
            mediaToResumeJson?.let {
                // Malformed JSON makes fromJson throw, and the exception reaches the caller
                // instead of falling back to empty.
                dtoAdapter.fromJson(it)?.toMediaToResume()
            }.also {
                // Logged before the fallback, so a missing entry shows up as null.
                Log.d(TAG, "Reading mediaToResume: $it ")
            } ?: MediaToResume.empty
        }.first()
    }


    override suspend fun storeMediaToResume(mediaToResume: MediaToResume) {
        Log.d(TAG, "Storing mediaToResume: $mediaToResume ")
        val jsonString = dtoAdapter.toJson(mediaToResume.toDto())
        // Each store overwrites the previous entry.
        storage.edit { preferences ->
            preferences[mediaToResumeKey] = jsonString
        }
    }

    private companion object{
        const val TAG = "DefaultMediaResumptionStore"
        /**
         * Earlier saves can be read only while this key name stays the same.
         */
        val mediaToResumeKey = stringPreferencesKey("MEDIA_TO_RESUME_KEY")
    }

    private val dtoAdapter: JsonAdapter<MediaToResumeDto> = moshi.adapter(MediaToResumeDto::class.java)
}
