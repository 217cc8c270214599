package com.selmemex.mobilesdk.model

import com.selmemex.mobilesdk.consent.model.SdkConsentStore
import kotlinx.serialization.Serializable

/** Answer to Vendor.getDisclosures: the vendor's device storage disclosures. */
typealias LRVendorDisclosuresCallback = (List<Disclosure>) -> Unit

/** A translated name and descriptions of a purpose, feature or stack. */
@Serializable
data class Translation(val name: String? = null, val description: String? = null, val descriptionLegal: String? = null)

/** The consent choices as stored and sent: TC string, purpose and vendor consents. */
data class ConsentData(
    val tcString: String?,
    val addtlConsent: String?,
    val gdprApplies: Boolean,
    val purposeConsents: Set<Int>,
    val extendedPurposes: Set<Int>,
    val vendorConsentString: SdkConsentStore,
)

/** One text block of a category: its description and an example or tip. */
data class Description(val description: String?, val exampleDescription: String?)

/** A vendor's device storage disclosure. */
@Serializable
data class Disclosure(
    val identifier: String? = null,
    val type: String? = null,
    val maxAgeSeconds: Long? = null,
    val cookieRefresh: Boolean? = null,
    val domain: String? = null,
    val purposes: List<Int>? = null,
)

@Serializable
data class Stack(
    val id: Int,
    val name: String? = null,
    val description: String? = null,
    val purposes: List<Int>? = null,
    val specialFeatures: List<Int>? = null,
    var languageMap: Map<String, Translation>? = null,
) {
    fun getTranslated(language: String): Stack =
        if (language == "en") this
        else copy(name = languageMap?.get(language)?.name ?: "", description = languageMap?.get(language)?.description ?: "")
}

/** A row of a switch list: a purpose, special purpose, feature or special feature (type 96-100). */
data class SwitchCategory(
    val id: Int,
    val name: String?,
    val icon: Int,
    var isTurned: Boolean,
    var isEnable: Boolean,
    val type: Int,
    val isCustom: Boolean = false,
    val isLocked: Boolean = false,
)

/** A row of the vendor lists; type tells the kind of row (header, publisher, vendor, footer...). */
data class VendorAdapterItem(
    val vendorId: Int? = null,
    val vendorName: String? = null,
    var turned: Boolean? = null,
    val type: Int = 0,
    val isCustom: Boolean = false,
    var publisherTurned: Boolean? = null,
) {
    val id: Int? get() = vendorId
}

enum class TcfApiCommand(val commandName: String) {
    GET_TC_DATA("getTCData"),
    PING("ping"),
    ADD_EVENT_LISTENER("addEventListener"),
    REMOVE_EVENT_LISTENER("removeEventListener"),
}

/** Where a consent or event came from. */
enum class EventOrigin { MANAGER, NOTICE, SDK }

/** The body of an audit log entry. */
@Serializable
data class LogData(val tcString: String? = null, val choice: String? = null, val origin: String? = null, val timestamp: Long = 0)

/** A notice text shown under a category. */
data class ConsentNotice(val title: String?, val text: String?)

/** A vendor's request limits from the vendor list. */
@Serializable
data class Overflow(val httpGetLimit: Int? = null)
