package com.selmemex.mobilesdk.model.tcfcommands

import android.content.Context
import androidx.preference.PreferenceManager
import com.selmemex.mobilesdk.SelmeMexSdk
import com.selmemex.mobilesdk.api.callbacks.TCDataCallback
import com.selmemex.mobilesdk.database.DatabaseManager
import com.selmemex.mobilesdk.decoder.TCStringDecoder
import com.selmemex.mobilesdk.preferences.ConsentPreferences
import com.selmemex.mobilesdk.util.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TCDataHandler {
    // Maps each 1-based position (or each filtered id) of the binary string to whether its bit is '1'.
    fun parseBinary(binary: String?, filter: IntArray?): Map<String, Boolean> {
        // A null or empty binary yields an empty map even when a filter is given; with a filter,
        // ids past the end of the string map to false, so "101" with filter [1, 5] gives {"1":
        // true, "5": false}. executeCommand only passes filters whose ids are all positive.
        return when {
            binary.isNullOrEmpty() -> emptyMap()
            filter.isNullOrEmpty() -> binary.mapIndexed { index, value -> (index + 1).toString() to (value == '1') }.toMap()
            else -> filter.associate { id -> id.toString() to if (id <= binary.length) binary[id - 1] == '1' else false }
        }
    }

    /**
     * Decodes the stored TC string and maps each restriction entry's purpose id to a map from
     * vendor id to restriction type. If two entries share a purpose id, associate keeps the last
     * one.
     */
    fun parsePublisherRestrictions(
        filter: IntArray?,
        preferences: ConsentPreferences?
    ): Map<String, Map<String, Int>> {
        // The second tcString() call and its !! assume it returns the same non-null value as the
        // first call.
        val decoded = if (preferences?.tcString() != null) TCStringDecoder().decode(preferences.tcString()!!) else null

        val purposes = decoded?.publisherRestrictions()?.restrictionEntries()

        // A missing TC string, a string with no restriction entries, or one that fails to decode
        // to any entries returns an empty map.
        if (purposes.isNullOrEmpty()) {
            return emptyMap()
        }

        return purposes.associate { p ->
            p.purposeId.toString() to
                    (p.vendors?.filter {
                        // A null filter keeps every vendor, but an empty non-null filter keeps
                        // none. Unlike parseBinary, it does not fall back to all vendors. An entry
                        // with null vendors becomes an empty inner map, and a null restriction
                        // type is stored as 3.
                        filter == null || filter.contains(it)
                    }?.associate { vendor ->
                        vendor.toString() to (p.restrictionType ?: 3)
                    } ?: emptyMap())
        }
    }

    /**
     * Generates TC data and passes it to the given callback.
     *
     * @param callback containing callback information of listener
     * @param parameter command specific parameter
     */
    suspend fun executeCommand(
        callback: Any?,
        parameter: Any?,
        context: Context?
    ) {
        // Both objects are null when context is null. The gdprApplies check below is then skipped,
        // and getTcData reports gdprApplies as false.
        val preferences = context?.let { ConsentPreferences(PreferenceManager.getDefaultSharedPreferences(it.applicationContext)) }
        val databaseManager = context?.let { DatabaseManager(it.applicationContext) }

        // A callback of the wrong type gets no reply at all, only a log line.
        if ((callback !is TCDataCallback)) {
            Logger2.warn(this, "__tcfapi: getTCFData unexpected callback type.")
            return
        }

        // An unknown GDPR state returns without ever invoking the callback.
        if (preferences?.gdprApplies() == -1) {
            Logger2.warn(this, "__tcfapi: GDPR applies is unknown.")
            return
        }

        // A parameter that is not an IntArray, or is an empty one, is treated as an unfiltered
        // request.
        if ((parameter as? IntArray).isNullOrEmpty()) {
            val data = getTcData(databaseManager, preferences)
            // The success flag is false only when getTcData returned null, which happens when
            // parsing threw.
            callback.onResult(data, data != null)
            Logger2.debug(this, "__tcfapi: Sent callback for getTCFData.")
        } else {
            // One non-positive id rejects the whole request, so [3, 0, 7] sends (null, false).
            val containsInvalidNumber = (parameter as IntArray).any { it <= 0 }
            if (containsInvalidNumber) {
                callback.onResult(null, false)
                Logger2.warn(this, "__tcfapi: Invalid number found in getTCData parameters.")
                return
            }
            val data = getTcData(databaseManager, preferences, parameter)
            callback.onResult(data, data != null)
            Logger2.debug(this, "__tcfapi: Sent callback for filtered getTCFData.")
        }
    }

    suspend fun getTcData(
        databaseManager: DatabaseManager?,
        sharedPreferences: ConsentPreferences?,
        filter: IntArray? = null
    ): TCData? {
        val tcString = sharedPreferences?.tcString()
        val tcfPolicyVersion = 2
        val cmpId = 3
        val cmpVersion = 1
        // Only a stored value of exactly 1 counts as applying; 0, -1 or missing preferences all
        // give false.
        val gdprApplies = sharedPreferences?.gdprApplies() == 1

        if (!gdprApplies) {
            // Without GDPR, only the policy version, CMP id, CMP version and the false flag are
            // filled in. Every other field, including the TC string, is null.
            return TCData(
                null, tcfPolicyVersion, cmpId, cmpVersion, gdprApplies,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null
            )
        }

        // Both statuses are read from the SDK before switching dispatchers.
        val eventStatus = SelmeMexSdk.eventStatus()
        val cmpStatus = SelmeMexSdk.cmpStatus()
        val isServiceSpecific = true

        val useNonStandardStacks = sharedPreferences?.useNonStandardStacks() == 1
        val publisherCC = sharedPreferences?.publisherCC()
        val purposeOneTreatment = sharedPreferences?.purposeOneTreatment() == 1

        // This is assigned inside the nested block and stays null if any step below throws.
        var tcData: TCData? = null

        // Out-of-band parsing runs on the IO dispatcher because the unfiltered path queries the
        // database.
        withContext(Dispatchers.IO) {
            try {
                val outOfBand = OutOfBand(
                    parseOOBData(true, filter, databaseManager, sharedPreferences),
                    parseOOBData(false, filter, databaseManager, sharedPreferences)
                )

                // The bit-string parsing that follows runs on the Default dispatcher.
                withContext(Dispatchers.Default) {
                    // Purpose consents are parsed unfiltered, while vendor consents honour the
                    // filter. The legitimate-interest pair below applies the filter to both maps.
                    val purpose = PairConsents(
                        parseBinary(sharedPreferences?.purposeConsents(), null),
                        parseBinary(sharedPreferences?.vendorConsents(), filter)
                    )

                    val legitimateInterests = PairConsents(
                        parseBinary(sharedPreferences?.purposeLegitimateInterests(), filter),
                        parseBinary(sharedPreferences?.vendorLegitimateInterests(), filter)
                    )

                    val customPurposeConsents = parseBinary(sharedPreferences?.customPurposeConsents(), null)

                    // All publisher bit strings are unfiltered; only the restrictions receive the
                    // filter.
                    val publisher = Publisher(
                        parseBinary(sharedPreferences?.publisherConsents(), null),
                        parseBinary(sharedPreferences?.publisherLegitimateInterests(), null),
                        PairConsents(
                            parseBinary(sharedPreferences?.publisherCustomConsents(), null),
                            parseBinary(sharedPreferences?.publisherCustomLegitimateInterests(), null)
                        ),
                        parsePublisherRestrictions(filter, sharedPreferences)
                    )

                    val addConsent = sharedPreferences?.additionalConsent()

                    tcData = TCData(
                        tcString,
                        tcfPolicyVersion,
                        cmpId,
                        cmpVersion,
                        gdprApplies,
                        eventStatus,
                        cmpStatus,
                        isServiceSpecific,
                        useNonStandardStacks,
                        publisherCC,
                        purposeOneTreatment,
                        outOfBand,
                        purpose,
                        legitimateInterests,
                        customPurposeConsents,
                        publisher,
                        "",
                        addConsent
                    )
                }
            } catch (e: Exception) {
                // Any exception from either block is logged and swallowed, so getTcData returns
                // null instead of throwing.
                Logger2.warn(this, "Get TCData parsing error: ${e.localizedMessage}.")
            }
        }

        return tcData
    }

    suspend fun parseOOBData(
        outOfBand: Boolean,
        filter: IntArray?,
        databaseManager: DatabaseManager?,
        preferences: ConsentPreferences?
    ): Map<String, Boolean> {

        // Each call decodes the TC string again, so one getTcData call decodes it three times:
        // twice here and once in parsePublisherRestrictions.
        val decoded = if (preferences?.tcString() != null) TCStringDecoder().decode(preferences.tcString()!!) else null
        // true selects disclosed vendors and false selects allowed vendors. getTcData passes the
        // true result first into OutOfBand.
        val allowedVendors = if (outOfBand) decoded?.disclosedVendors()?.ids() else decoded?.allowedVendors()?.ids()

        // If there are no decoded ids, the result is empty even when a filter was requested.
        if (allowedVendors.isNullOrEmpty()) {
            return emptyMap()
        }

        // Each requested id maps to whether it is in the decoded set, so set {2, 5} with filter
        // [5, 9] gives {"5": true, "9": false}.
        return if (!filter.isNullOrEmpty()) {
            filter.associate { id ->
                val value = allowedVendors.contains(id)
                id.toString() to value
            }
        } else if (databaseManager != null) {
            // Without a filter, the keys come from the database's id list instead. A null list
            // yields an empty map.
            val outOfBandVendorIds = databaseManager.getOutOfBandVendorIds()

            outOfBandVendorIds?.associate {
                val id = it.toInt()
                val value = allowedVendors.contains(id)

                id.toString() to value
            } ?: emptyMap()
        } else {
            // With no filter and no database there are no ids to report.
            emptyMap()
        }
    }
}
