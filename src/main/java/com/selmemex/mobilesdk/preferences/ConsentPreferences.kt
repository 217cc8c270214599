/*
 * Wraps a SharedPreferences with one getter per IAB key: a missing string reads as null,
 * gdprApplies as -1 and the Int flags as 0. save writes a whole consent through one editor applied
 * at the end, so the keys change together. It turns each id set into a '1'/'0' string with binary,
 * and ids turns such a string back into a set.
 */
package com.selmemex.mobilesdk.preferences

import android.content.SharedPreferences

/** The TCF values in the default SharedPreferences, under the IAB TCF v2 keys. */
class ConsentPreferences(private val prefs: SharedPreferences) {
    fun tcString(): String? = prefs.getString("IABTCF_TCString", null)
    fun gdprApplies(): Int = prefs.getInt("IABTCF_gdprApplies", -1)
    fun purposeConsents(): String? = prefs.getString("IABTCF_PurposeConsents", null)
    fun vendorConsents(): String? = prefs.getString("IABTCF_VendorConsents", null)
    fun purposeLegitimateInterests(): String? = prefs.getString("IABTCF_PurposeLegitimateInterests", null)
    fun vendorLegitimateInterests(): String? = prefs.getString("IABTCF_VendorLegitimateInterests", null)
    fun specialFeaturesOptIns(): String? = prefs.getString("IABTCF_SpecialFeaturesOptIns", null)
    fun customPurposeConsents(): String? = prefs.getString("IABTCF_CustomPurposeConsents", null)
    fun publisherConsents(): String? = prefs.getString("IABTCF_PublisherConsent", null)
    fun publisherLegitimateInterests(): String? = prefs.getString("IABTCF_PublisherLegitimateInterests", null)
    fun publisherCustomConsents(): String? = prefs.getString("IABTCF_PublisherCustomPurposesConsents", null)
    fun publisherCustomLegitimateInterests(): String? =
        prefs.getString("IABTCF_PublisherCustomPurposesLegitimateInterests", null)
    fun useNonStandardStacks(): Int = prefs.getInt("IABTCF_UseNonStandardTexts", 0)
    fun publisherCC(): String? = prefs.getString("IABTCF_PublisherCC", null)
    fun purposeOneTreatment(): Int = prefs.getInt("IABTCF_PurposeOneTreatment", 0)
    fun additionalConsent(): String? = prefs.getString("IABTCF_AddtlConsent", null)

    /** Stores a consent; the id sets become binary strings. */
    fun save(
        tcString: String?, addtlConsent: String?, gdprApplies: Boolean, purposes: Set<Int>, purposeLegInts: Set<Int>,
        vendors: Set<Int>, vendorLegInts: Set<Int>, specialFeatures: Set<Int>, publisher: Set<Int>, publisherLegInts: Set<Int>,
    ) {
        // Purpose ids up to 24 fill the 24-character purpose strings. Purpose consents above 24 go
        // to CustomPurposeConsents shifted down by 24, so purpose 26 becomes character 2, while
        // legitimate interests above 24 are dropped. Special features are padded to 12 characters,
        // and vendor and publisher strings run to their largest id. CMP id 3, version 1, policy
        // version 2 and country "AA" are fixed. gdprApplies is stored as 1 or 0, so the -1 default
        // appears only before any save.
        prefs.edit()
            .putString("IABTCF_TCString", tcString)
            .putString("IABTCF_AddtlConsent", addtlConsent)
            .putInt("IABTCF_gdprApplies", if (gdprApplies) 1 else 0)
            .putInt("IABTCF_CmpSdkID", 3)
            .putInt("IABTCF_CmpSdkVersion", 1)
            .putInt("IABTCF_PolicyVersion", 2)
            .putString("IABTCF_PublisherCC", "AA")
            .putString("IABTCF_PurposeConsents", binary(purposes.filter { it <= 24 }.toSet(), 24))
            .putString("IABTCF_PurposeLegitimateInterests", binary(purposeLegInts.filter { it <= 24 }.toSet(), 24))
            .putString("IABTCF_CustomPurposeConsents", binary(purposes.filter { it > 24 }.map { it - 24 }.toSet()))
            .putString("IABTCF_VendorConsents", binary(vendors))
            .putString("IABTCF_VendorLegitimateInterests", binary(vendorLegInts))
            .putString("IABTCF_SpecialFeaturesOptIns", binary(specialFeatures, 12))
            .putString("IABTCF_PublisherConsent", binary(publisher))
            .putString("IABTCF_PublisherLegitimateInterests", binary(publisherLegInts))
            .apply()
    }

    /**
     * binary writes max(length, largest id) characters, where character n is '1' when n is in ids,
     * and ids below 1 are never written. For example {1, 3} with length 5 gives "10100", and {7}
     * with no length gives "0000001".
     */
    companion object {
        /** Character n for id n, over at least the given length (the TC string's field width). */
        fun binary(ids: Set<Int>, length: Int = 0): String = (1..maxOf(length, ids.maxOrNull() ?: 0)).joinToString("") { if (it in ids) "1" else "0" }

        /**
         * Inverse of binary: a '1' at zero-based index i yields id i + 1, in ascending order. Any
         * other character counts as unset and null yields an empty set; for example "0101" gives
         * {2, 4}.
         */
        fun ids(binary: String?): MutableSet<Int> =
            binary.orEmpty().withIndex().filter { it.value == '1' }.mapTo(LinkedHashSet()) { it.index + 1 }
    }
}
