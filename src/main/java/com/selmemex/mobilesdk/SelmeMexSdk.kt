/*
 * Keeps the application context and configuration, stores consent decisions, and reports consent
 * status to TCF listeners. initialize must come first: preferences(), handleAppForeground,
 * giveConsent and sendEvent all depend on the stored context. acceptAll and denyAll first update
 * ConsentSdk, then read its values back into a ConsentData. giveConsent writes that data to
 * SharedPreferences, the consent table and the audit table on the IO dispatcher; only after a
 * successful write does it apply the data and set eventStatus. It then tells the callback and the
 * TCF listeners. MobileSdk separately downloads a vendor's disclosures from the URL given in the
 * vendor list.
 */
package com.selmemex.mobilesdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.selmemex.mobilesdk.callback.ConsentCallback
import com.selmemex.mobilesdk.consent.model.SdkConsentStore
import com.selmemex.mobilesdk.database.DatabaseManager
import com.selmemex.mobilesdk.database.entity.Entities
import com.selmemex.mobilesdk.events.LREvent
import com.selmemex.mobilesdk.model.AuditLog
import com.selmemex.mobilesdk.model.ConsentData
import com.selmemex.mobilesdk.model.Disclosure
import com.selmemex.mobilesdk.model.EventOrigin
import com.selmemex.mobilesdk.model.LogData
import com.selmemex.mobilesdk.model.tcfcommands.EventStatusListenerCommandHandler
import com.selmemex.mobilesdk.preferences.ConsentPreferences
import com.selmemex.mobilesdk.ui.activity.ParentHomeScreen
import com.selmemex.mobilesdk.util.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URL

/** What a consent was: accept all, deny all, the user's own choice, or a failure. */
enum class ConsentChoice { ACCEPT_ALL, DENY_ALL, CUSTOM, ERROR }

/**
 * The SDK: set up with the app's LRPrivacyManagerConfig, it stores the user's consent (TCF values
 * in the default SharedPreferences, a record in LRPrivacyManager.db) and tells the TCF listeners.
 */
@SuppressLint("StaticFieldLeak")
object SelmeMexSdk {
    /**
     * Returns the object itself, so callers can write SelmeMexSdk.instance.
     */
    val instance: SelmeMexSdk get() = this

    /**
     * Only the application context is stored here, never an Activity.
     */
    private var context: Context? = null
    private var config: LRPrivacyManagerConfig? = null
    private var managerVisible = false
    /**
     * Starts at the TCF value "tcloaded", becomes "cmpuishown" when the manager is shown, and
     * becomes "useractioncomplete" after consent is stored. This code never sets it back.
     */
    private var eventStatus = "tcloaded"

    fun initialize(context: Context, config: LRPrivacyManagerConfig) {
        this.context = context.applicationContext
        this.config = config
        // The context must already be assigned, since preferences() uses context!! and would throw
        // otherwise.
        ConsentSdk.restore(preferences())
    }

    fun getContext(): Context? = context

    fun getConfig(): LRPrivacyManagerConfig? = config

    fun isInitialized() = context != null

    fun isShowing() = managerVisible

    fun setManagerVisible(visible: Boolean) {
        managerVisible = visible
        if (visible) eventStatus = "cmpuishown"
    }

    /** Back in the foreground with no consent stored yet: show the privacy manager. */
    fun handleAppForeground() {
        val context = context ?: return
        // A null TC string means no consent has been saved yet.
        if (preferences().tcString() == null) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an Activity.
            context.startActivity(Intent(context, ParentHomeScreen::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun eventStatus() = eventStatus

    /**
     * Returns "stub" until initialize has stored a context.
     */
    fun cmpStatus() = if (isInitialized()) "loaded" else "stub"

    fun vendorListVersion(): Int? = ConsentSdk.getVendorList()?.vendorListVersion

    suspend fun acceptAll(callback: ConsentCallback? = null, origin: EventOrigin = EventOrigin.MANAGER) {
        // ConsentSdk is updated first so that currentConsentData reads back the accepted values.
        ConsentSdk.acceptAll()
        giveConsent(callback, currentConsentData(), origin, ConsentChoice.ACCEPT_ALL)
    }

    suspend fun denyAll(callback: ConsentCallback? = null, origin: EventOrigin = EventOrigin.MANAGER) {
        ConsentSdk.denyAll()
        giveConsent(callback, currentConsentData(), origin, ConsentChoice.DENY_ALL)
    }

    /** Stores the consent and tells the callback, then the TCF event listeners. */
    suspend fun giveConsent(
        callback: ConsentCallback?, consentData: ConsentData, origin: EventOrigin, choice: ConsentChoice = ConsentChoice.CUSTOM,
    ) {
        // A failure in any of the three writes makes stored false. Writes completed before the
        // failure stay in place; for example, the preferences remain saved if the database insert
        // throws.
        val stored = withContext(Dispatchers.IO) {
            runCatching {
                preferences().save(
                    consentData.tcString, consentData.addtlConsent, consentData.gdprApplies, consentData.purposeConsents,
                    consentData.extendedPurposes, consentData.vendorConsentString.vendorConsents,
                    consentData.vendorConsentString.vendorLegitimateInterests, ConsentSdk.getSpecialFeatureIds().toSet(),
                    ConsentSdk.publisherConsentIds(), ConsentSdk.publisherLegIntIds()
                )
                val database = DatabaseManager(context!!).database
                val now = System.currentTimeMillis()
                database.getConsentDao().insert(Entities.Consent().also {
                    it.tcString = consentData.tcString; it.addtlConsent = consentData.addtlConsent
                    it.choice = choice.name; it.origin = origin.name; it.timestamp = now
                })
                database.getAuditDao().insert(Entities.Audit().also {
                    it.partitionKey = config?.appId
                    // With no configuration, the log entry gets an empty app id while partitionKey
                    // is null.
                    it.data = Json.encodeToString(AuditLog(config?.appId ?: "", LogData(consentData.tcString, choice.name, origin.name, now)))
                })
            }.onFailure { Logger2.error(this, "Storing consent failed: $it") }.isSuccess
        }
        // ConsentSdk and eventStatus change only after all writes have succeeded.
        if (stored) {
            ConsentSdk.setConsentData(consentData)
            eventStatus = "useractioncomplete"
        }
        callback?.onConsentResult(stored, if (stored) choice else ConsentChoice.ERROR)
        // Listeners are notified whether or not the consent was stored.
        EventStatusListenerCommandHandler.notifyListeners(context)
    }

    fun sendEvent(event: LREvent, origin: EventOrigin = EventOrigin.MANAGER) {
        val context = context ?: return
        // A failure is logged and not rethrown; before initialize the event is dropped silently.
        runCatching { DatabaseManager(context).addEvent(event.name, origin.name) }
            .onFailure { Logger2.error(this, "Event not stored: $it") }
    }

    fun log(message: String) = Logger2.debug(this, message)

    private fun currentConsentData() = ConsentData(
        ConsentSdk.getTcString(), ConsentSdk.getAddtlConsent(), ConsentSdk.getGdprApplies(),
        ConsentSdk.getPurposeConsents().toSet(), ConsentSdk.getLegIntIds().toSet(),
        SdkConsentStore(ConsentSdk.getVendorConsents().toSet(), ConsentSdk.getVendorLegitimateInterests().toSet())
    )

    /**
     * Each call builds a new wrapper over the default SharedPreferences, and it throws if
     * initialize has not run.
     */
    private fun preferences() = ConsentPreferences(PreferenceManager.getDefaultSharedPreferences(context!!))
}

/** Fetches vendor data the vendor list only links to. */
object MobileSdk {
    @Serializable
    private class Disclosures(val disclosures: List<Disclosure>? = null)

    /** The vendor's device storage disclosures, read from its deviceStorageDisclosureUrl. */
    fun fetchVendorDisclosures(vendorId: Int): List<Disclosure>? {
        /**
         * Returns null when the vendor list is not loaded, the vendor id is absent, or the vendor
         * has no disclosure URL.
         */
        val url = ConsentSdk.getVendorList()?.vendorsList?.find { it.id == vendorId }?.deviceStorageDisclosureUrl ?: return null
        /**
         * The download runs on the calling thread; Android rejects network access on the main
         * thread. IO errors propagate to the caller.
         */
        val text = URL(url).openStream().bufferedReader().use { it.readText() }
        /**
         * Unknown JSON fields are skipped, and a response without a disclosures field yields null.
         */
        return Json { ignoreUnknownKeys = true }.decodeFromString<Disclosures>(text).disclosures
    }
}
