/*
 * Serves the TCF ping, addEventListener and removeEventListener commands and defines the TCData
 * and PingReturn shapes they answer with. Callbacks arrive as Any? and are checked by type before
 * use. PingReturnHandler answers at once from the default SharedPreferences and SelmeMexSdk state.
 * EventStatusListenerCommandHandler keeps its listeners in a companion map that all its instances
 * share and that is locked on itself. Each listener gets TCData when it is added and again on each
 * notifyListeners call.
 */
package com.selmemex.mobilesdk.model.tcfcommands

import android.content.Context
import androidx.preference.PreferenceManager
import com.selmemex.mobilesdk.SelmeMexSdk
import com.selmemex.mobilesdk.api.callbacks.TCDataCallback
import com.selmemex.mobilesdk.database.DatabaseManager
import com.selmemex.mobilesdk.preferences.ConsentPreferences
import com.selmemex.mobilesdk.util.Logger2
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** The TCF v2 TCData object answered by getTCData and sent to event listeners. */
data class TCData(
    val tcString: String?,
    val tcfPolicyVersion: Int,
    val cmpId: Int,
    val cmpVersion: Int,
    val gdprApplies: Boolean,
    val eventStatus: String?,
    val cmpStatus: String?,
    val isServiceSpecific: Boolean?,
    val useNonStandardStacks: Boolean?,
    val publisherCC: String?,
    val purposeOneTreatment: Boolean?,
    val outOfBand: OutOfBand?,
    val purpose: PairConsents?,
    val legitimateInterests: PairConsents?,
    val customPurposeConsents: Map<String, Boolean>?,
    val publisher: Publisher?,
    val listenerId: Any?,
    val addtlConsent: String?,
)

data class OutOfBand(val allowedVendors: Map<String, Boolean>, val disclosedVendors: Map<String, Boolean>)

/** Purpose (first) and vendor (second) maps of consents or legitimate interests. */
data class PairConsents(val purposes: Map<String, Boolean>, val vendors: Map<String, Boolean>)

/**
 * In the TCF TCData shape, restrictions map a purpose id to vendor ids and their restriction
 * types, with all keys as strings.
 */
data class Publisher(
    val consents: Map<String, Boolean>,
    val legitimateInterests: Map<String, Boolean>,
    val customPurpose: PairConsents,
    val restrictions: Map<String, Map<String, Int>>,
)

/** The TCF v2 PingReturn object. */
data class PingReturn(
    val gdprApplies: Boolean?,
    val cmpLoaded: Boolean,
    val cmpStatus: String,
    val displayStatus: String,
    val apiVersion: String,
    val cmpVersion: Int,
    val cmpId: Int,
    val gvlVersion: Int?,
    val tcfPolicyVersion: Int,
)

fun interface PingReturnCallback {
    fun onResult(pingReturn: PingReturn)
}

class PingReturnHandler {
    fun executeCommand(callback: Any?, context: Context?) {
        if (callback !is PingReturnCallback) {
            Logger2.warn(this, "__tcfapi: ping unexpected callback type.")
            return
        }
        // A null context leaves applies null. A stored -1, the ConsentPreferences default when the
        // key is unset, also gives null; 1 gives true and any other value gives false.
        val applies = context?.let {
            ConsentPreferences(PreferenceManager.getDefaultSharedPreferences(it.applicationContext)).gdprApplies()
        }
        // Positional fields: API version "2.2", CMP version 1, CMP id 3, the SDK's vendor list
        // version, and policy version 2. ConsentPreferences.save stores the same CMP id, version
        // and policy version.
        callback.onResult(
            PingReturn(
                if (applies == null || applies == -1) null else applies == 1,
                SelmeMexSdk.isInitialized(),
                SelmeMexSdk.cmpStatus(),
                if (SelmeMexSdk.isShowing()) "visible" else "hidden",
                "2.2", 1, 3, SelmeMexSdk.vendorListVersion(), 2
            )
        )
    }
}

/** Keeps the event listeners by id; each gets the TCData now and again after every consent. */
class EventStatusListenerCommandHandler {
    suspend fun addListener(version: Int, callback: Any?, context: Context?) {
        if (callback !is TCDataCallback) {
            Logger2.warn(this, "__tcfapi: addEventListener unexpected callback type.")
            return
        }
        // The id is taken and the listener stored under one lock, so concurrent adds never share
        // an id; ids start at 1 and only grow.
        val id = synchronized(listeners) { (nextId++).also { listeners[it] = callback } }
        send(id, callback, context)
    }

    /** extraData is the listener id; the callback hears whether it was removed. */
    fun removeListener(version: Int, callback: Any?, extraData: Any?) {
        // A missing or non-Int extraData removes nothing, so the callback hears false; a callback
        // of any other type gets no answer.
        val removed = synchronized(listeners) { listeners.remove(extraData as? Int) } != null
        (callback as? TCDataCallback)?.onResult(null, removed)
    }

    companion object {
        private val listeners = LinkedHashMap<Int, TCDataCallback>()
        private var nextId = 1

        suspend fun notifyListeners(context: Context?) {
            // Sends to a copy taken under the lock, so callbacks run outside the lock and changes
            // to the map while sending do not affect this pass.
            synchronized(listeners) { listeners.toMap() }.forEach { (id, callback) -> send(id, callback, context) }
        }

        private suspend fun send(id: Int, callback: TCDataCallback, context: Context?) {
            val prefs = context?.let { ConsentPreferences(PreferenceManager.getDefaultSharedPreferences(it.applicationContext)) }
            val data = TCDataHandler().getTcData(context?.let { DatabaseManager(it.applicationContext) }, prefs)
            // Stamps the data with this listener's id; a null result from TCDataHandler reaches
            // the callback as null with success false.
            callback.onResult(data?.copy(listenerId = id), data != null)
        }
    }
}

/** True for a missing or empty id filter. */
@OptIn(ExperimentalContracts::class)
fun IntArray?.isNullOrEmpty(): Boolean {
    // Lets Kotlin smart-cast the receiver to non-null wherever this returns false.
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || isEmpty()
}
