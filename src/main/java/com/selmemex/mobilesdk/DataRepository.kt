/*
 * Loads the privacy configuration and the vendor list off the main thread and hands each result to
 * a callback on the main thread. Both fetch methods pass their work to load, which runs it on one
 * background thread and then posts either the value or a logged ERROR through the main-looper
 * handler. fetchConfiguration compares the app's fallback configuration with the JSON stored for
 * the app id, rewrites it when the two differ, and records which case applied in state.
 * fetchVendorList reads the stored vendor list text, or the bundled raw resource when none is
 * stored. On that first read it also stores the text and writes the vendor and purpose rows. One
 * lazily built instance holds the shared executor, handler and state.
 */
package com.selmemex.mobilesdk

import android.os.Handler
import android.os.Looper
import com.selmemex.mobilesdk.callback.ConfigurationCallback
import com.selmemex.mobilesdk.callback.VendorListCallback
import com.selmemex.mobilesdk.database.DatabaseManager
import com.selmemex.mobilesdk.database.entity.Entities
import com.selmemex.mobilesdk.model.Purpose
import com.selmemex.mobilesdk.model.Vendor
import com.selmemex.mobilesdk.model.VendorList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.fdmg.fd.R
import java.util.concurrent.Executors

/**
 * Loads the configuration and the vendor list. Both are kept in LRPrivacyManager.db, filled from
 * the app's LRPrivacyManagerConfig and the library's own vendor list.
 * Callbacks run on the main thread.
 */
class DataRepository private constructor() {
    /**
     * EMPTY until a fetchConfiguration call has compared texts. It is FROM_DATABASE when the
     * stored JSON equals the fallback, and FROM_DEFAULTS when the JSON was missing or different
     * and has been written. Only fetchConfiguration changes it.
     */
    enum class State { EMPTY, FROM_DATABASE, FROM_DEFAULTS }

    /**
     * The comparison in fetchConfiguration only finds a match when the stored text was encoded
     * with these same settings. With ignoreUnknownKeys, decoding skips JSON fields that the model
     * classes lack.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = false }
    /**
     * A single thread runs loads one at a time, in the order they were submitted. A vendor list
     * fetch queued after a configuration fetch therefore waits for it to finish.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    /**
     * Written on the executor thread inside fetchConfiguration's work, and read through
     * getCurrentState.
     */
    private var state = State.EMPTY

    fun getCurrentState() = state

    fun fetchConfiguration(callback: ConfigurationCallback) = load(
        { callback.onConfigurationLoaded(null, ConsentChoice.ERROR) },
        { callback.onConfigurationLoaded(it, null) }) {
        // The exception thrown here, like the one from the !! on the next line, is caught by
        // load's runCatching, so the callback receives ConsentChoice.ERROR.
        val config = SelmeMexSdk.getConfig() ?: error("SDK not initialized")
        val dao = DatabaseManager(SelmeMexSdk.getContext()!!).database.getConfigDao()
        // No configuration service: the app's fallback configuration is the one in force; the
        // database keeps it per app id.
        val text = json.encodeToString(config.fallbackConfiguration)
        // On a first launch, dao.get returns null, null == text is false, and the state becomes
        // FROM_DEFAULTS with an insert. On a later launch with an unchanged fallback, the texts
        // match, the state is FROM_DATABASE and nothing is written.
        state = if (dao.get(config.appId)?.json == text) State.FROM_DATABASE else State.FROM_DEFAULTS
        if (state == State.FROM_DEFAULTS) dao.insert(Entities.Config().also { it.appId = config.appId; it.json = text })
        // The result is the in-memory fallback every time; the stored copy is never parsed and
        // only decides state.
        config.fallbackConfiguration
    }

    fun fetchVendorList(callback: VendorListCallback) = load(
        { callback.onVendorListLoaded(null, ConsentChoice.ERROR) },
        { callback.onVendorListLoaded(it, null) }) {
        val context = SelmeMexSdk.getContext()!!
        val database = DatabaseManager(context).database
        val settings = database.getSettingsDao()
        // A stored vendor list takes precedence over the bundled resource.
        val text = settings.get(VENDOR_LIST) ?: context.resources.openRawResource(R.raw.lr_privacy_manager_vendor_list)
            .bufferedReader().use { it.readText() }
        val vendorList = json.decodeFromString<VendorList>(text).also { it.parseVendorList() }
        // Only when no vendor list has been stored yet is the text saved and the rows written.
        // Later fetches read the saved text and write nothing.
        if (settings.get(VENDOR_LIST) == null) {
            settings.put(Entities.Settings().also { it.key = VENDOR_LIST; it.value = text })
            // Each row keeps the id as a Long, the name, and the full JSON of the item; a null
            // list writes no rows.
            database.getVendorDao().insertAll(vendorList.vendorsList.orEmpty().map { v: Vendor ->
                Entities.Vendor().also { it.id = v.id.toLong(); it.name = v.name; it.json = json.encodeToString(v) }
            })
            database.getPurposeDao().insertAll(vendorList.purposesList.orEmpty().map { p: Purpose ->
                Entities.Purpose().also { it.id = p.id.toLong(); it.name = p.name; it.json = json.encodeToString(p) }
            })
        }
        vendorList
    }

    private fun <T> load(onError: () -> Unit, onLoaded: (T) -> Unit, work: () -> T) {
        executor.execute {
            // runCatching captures any Throwable from work, including failed !! checks and decode
            // errors.
            val result = runCatching(work)
            main.post {
                result.onSuccess(onLoaded).onFailure {
                    SelmeMexSdk.log("Loading failed: $it")
                    onError()
                }
            }
        }
    }

    companion object {
        private const val VENDOR_LIST = "vendorList"
        /**
         * The lazy delegate is synchronized by default, so concurrent first calls still build only
         * one repository.
         */
        val instance by lazy { DataRepository() }
    }
}
