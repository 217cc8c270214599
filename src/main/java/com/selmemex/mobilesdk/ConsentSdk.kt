/*
 * Holds one process-wide copy of the loaded configuration, the vendor list and the ids the user
 * has switched on. The sets start empty. onVendorListUpdated fills the legitimate-interest sets
 * while no consent is stored, and restore fills every set from saved preferences. acceptAll and
 * denyAll change the sets in bulk. Screens edit the same sets through the getters, and getTcString
 * encodes whatever they hold when it is called.
 */
package com.selmemex.mobilesdk

import com.selmemex.mobilesdk.decoder.TCStringEncoder
import com.selmemex.mobilesdk.model.Category
import com.selmemex.mobilesdk.model.ConsentData
import com.selmemex.mobilesdk.model.Description
import com.selmemex.mobilesdk.model.Purpose
import com.selmemex.mobilesdk.model.SpecialFeature
import com.selmemex.mobilesdk.model.Stack
import com.selmemex.mobilesdk.model.Vendor
import com.selmemex.mobilesdk.model.VendorList
import com.selmemex.mobilesdk.model.configuration.Configuration
import com.selmemex.mobilesdk.model.configuration.LangLocalization
import com.selmemex.mobilesdk.model.configuration.LangTopic
import com.selmemex.mobilesdk.model.configuration.PublisherConfig
import com.selmemex.mobilesdk.model.configuration.UiConfig
import com.selmemex.mobilesdk.preferences.ConsentPreferences

/**
 * The loaded configuration and vendor list, and the user's choices while the privacy manager is
 * open: purposes, special features and vendors with consent or legitimate interest, and the
 * publisher's own switches.
 */
object ConsentSdk {
    val instance: ConsentSdk get() = this

    private var config: Configuration? = null
    private var vendors: VendorList? = null
    private var ui: UiConfig? = null
    private var categories: List<LangTopic>? = null
    private var repositoryState: DataRepository.State? = null
    private var consentData: ConsentData? = null

    /**
     * Linked sets keep ids in the order they were added and ignore duplicates, so adding an id
     * twice changes nothing.
     */
    private val purposeConsents = LinkedHashSet<Int>()
    private val purposeLegInts = LinkedHashSet<Int>()
    private val specialFeatures = LinkedHashSet<Int>()
    private val vendorConsents = LinkedHashSet<Int>()
    private val vendorLegInts = LinkedHashSet<Int>()
    var publisherTurnedForConsent = false
    var publisherTurnedForLegInt = false

    fun getConfiguration() = config
    fun setConfiguration(configuration: Configuration) { config = configuration }
    fun onConfigurationUpdated() {}
    fun setRepositoryState(state: DataRepository.State) { repositoryState = state }
    fun getVendorList() = vendors
    fun setVendorList(vendorList: VendorList) { vendors = vendorList }
    fun getUiConfig() = ui
    fun setUiConfig(uiConfig: UiConfig) { ui = uiConfig }
    fun getCategories() = categories
    fun setCategories(topics: List<LangTopic>?) { categories = topics }
    /**
     * Without a configuration or a default locale, the current language is en.
     */
    fun getCurrentLanguage() = config?.defaultLocale ?: "en"
    /**
     * A language missing from the map falls back to the en entry, and to null when that is missing
     * too.
     */
    fun getLocalization(): LangLocalization? =
        config?.langLocalization?.let { it[getCurrentLanguage()] ?: it["en"] }
    fun getPublisherConfig(): PublisherConfig? = config?.consentDataConfig?.publisher

    /** Before any consent is stored, legitimate interests start on, as the vendor list claims them. */
    fun onVendorListUpdated() {
        // Once consent data is set or restored, a new vendor list leaves the user's choices alone.
        if (consentData != null) return
        vendors?.vendorsList?.forEach { v ->
            purposeLegInts.addAll(v.legIntPurposes.orEmpty())
            // Vendor 10 with legitimate-interest purposes [2, 7] and vendor 11 with none give
            // purposeLegInts {2, 7} and vendorLegInts {10}.
            if (!v.legIntPurposes.isNullOrEmpty()) vendorLegInts.add(v.id)
        }
        publisherTurnedForLegInt = getPublisherConfig()?.legIntPurposes?.isNotEmpty() == true
    }

    /** Takes back the choices stored in the TCF preferences. */
    fun restore(preferences: ConsentPreferences) {
        // Without a stored TC string nothing is restored, and the sets keep what they hold.
        preferences.tcString() ?: return
        purposeConsents.addAll(ConsentPreferences.ids(preferences.purposeConsents()))
        // Custom purpose ids are stored shifted up by 24, so custom id 1 becomes 25. getTcString
        // keeps only ids up to 24, so these shifted ids never reach the TC string.
        purposeConsents.addAll(ConsentPreferences.ids(preferences.customPurposeConsents()).map { it + 24 })
        purposeLegInts.addAll(ConsentPreferences.ids(preferences.purposeLegitimateInterests()))
        specialFeatures.addAll(ConsentPreferences.ids(preferences.specialFeaturesOptIns()))
        vendorConsents.addAll(ConsentPreferences.ids(preferences.vendorConsents()))
        vendorLegInts.addAll(ConsentPreferences.ids(preferences.vendorLegitimateInterests()))
        publisherTurnedForConsent = preferences.publisherConsents()?.contains('1') == true
        publisherTurnedForLegInt = preferences.publisherLegitimateInterests()?.contains('1') == true
        // consentData gets copies of the sets, so later edits to the sets do not change it.
        consentData = ConsentData(preferences.tcString(), preferences.additionalConsent(), preferences.gdprApplies() == 1,
            purposeConsents.toSet(), purposeLegInts.toSet(), com.selmemex.mobilesdk.consent.model.SdkConsentStore(vendorConsents.toSet(), vendorLegInts.toSet()))
    }

    fun getConsentData() = consentData
    fun setConsentData(data: ConsentData) { consentData = data }

    /**
     * These return the live sets, not copies. Adding or removing ids through them changes what
     * getTcString and the checks below see.
     */
    fun getPurposeConsents(): MutableSet<Int> = purposeConsents
    fun getLegIntIds(): MutableSet<Int> = purposeLegInts
    fun getSpecialFeatureIds(): MutableSet<Int> = specialFeatures
    fun getVendorConsents(): MutableSet<Int> = vendorConsents
    fun getVendorLegitimateInterests(): MutableSet<Int> = vendorLegInts

    /** Purposes some vendor or the publisher asks consent for. */
    fun acceptedPurposeIds(): Set<Int> =
        vendors?.vendorsList.orEmpty().flatMap { it.purposes.orEmpty() }.toSet() + getPublisherConfig()?.purposes.orEmpty()

    /** Purposes claimed on legitimate interest only. */
    fun deniedPurposeIds(): Set<Int> = vendors?.vendorsList.orEmpty().flatMap { it.legIntPurposes.orEmpty() }.toSet() - acceptedPurposeIds()

    fun isPurposeFlexible(id: Int) = vendors?.vendorsList.orEmpty().any { it.flexiblePurposes?.contains(id) == true }
    fun isPurposeForcedOn(id: Int) = getPublisherConfig()?.lockedPurposes?.contains(id) == true

    /**
     * True when each listed purpose has consent or is asked for by no vendor or publisher, and
     * every special feature is on. With no vendor list both checks pass, so the result is true.
     */
    fun isAllConsented(): Boolean =
        vendors?.purposesList.orEmpty().all { it.id in purposeConsents || it.id !in acceptedPurposeIds() } &&
            vendors?.specialFeaturesList.orEmpty().all { it.id in specialFeatures }

    fun isAllConsentGiven(): Boolean = vendors?.vendorsList.orEmpty().all { it.id in vendorConsents }

    fun isPublisherConsent() = publisherTurnedForConsent
    fun setPublisherConsent(consent: Boolean) { publisherTurnedForConsent = consent }
    fun setPublisherLegIntConsent(consent: Boolean) { publisherTurnedForLegInt = consent }
    fun isPublisherLegIntEnabled() = getPublisherConfig()?.enabled == true && showLegIntSwitch()
    fun isPublisherPurposeConsent(purposeId: Int?) = getPublisherConfig()?.purposes?.contains(purposeId) == true
    fun isPublisherLegIntConsent(purposeId: Int?) = getPublisherConfig()?.legIntPurposes?.contains(purposeId) == true
    fun showVendorConsentSwitch() = !getPublisherConfig()?.purposes.isNullOrEmpty()
    fun showLegIntSwitch() = !getPublisherConfig()?.legIntPurposes.isNullOrEmpty()
    /**
     * Publisher ids count only while the matching switch is on; with it off the result is empty
     * even when the configuration lists purposes.
     */
    fun publisherConsentIds(): Set<Int> = if (publisherTurnedForConsent) getPublisherConfig()?.purposes.orEmpty().toSet() else emptySet()
    fun publisherLegIntIds(): Set<Int> = if (publisherTurnedForLegInt) getPublisherConfig()?.legIntPurposes.orEmpty().toSet() else emptySet()

    fun showVendorConsentFor(vendor: Vendor) = !vendor.purposes.isNullOrEmpty() || !vendor.specialFeatures.isNullOrEmpty()
    fun showLegIntFor(vendor: Vendor) = !vendor.legIntPurposes.isNullOrEmpty()
    fun isVendorConsented(vendor: Vendor) = vendor.id in vendorConsents
    fun isVendorLegIntAccepted(vendor: Vendor) = vendor.id in vendorLegInts
    fun isVendorLegIntEnabled(vendor: Vendor) = showLegIntFor(vendor)

    /**
     * acceptAll only adds, so ids switched on before stay. A vendor gets legitimate interest only
     * when it claims some purpose on that basis, and the publisher switches follow the
     * configuration's enabled flag.
     */
    fun acceptAll() {
        purposeConsents.addAll(acceptedPurposeIds())
        purposeLegInts.addAll(vendors?.vendorsList.orEmpty().flatMap { it.legIntPurposes.orEmpty() })
        specialFeatures.addAll(vendors?.specialFeaturesList.orEmpty().map { it.id })
        vendorConsents.addAll(vendors?.vendorsList.orEmpty().map { it.id })
        vendorLegInts.addAll(vendors?.vendorsList.orEmpty().filter { showLegIntFor(it) }.map { it.id })
        publisherTurnedForConsent = getPublisherConfig()?.enabled == true
        publisherTurnedForLegInt = getPublisherConfig()?.enabled == true
    }

    fun denyAll() {
        // The sets are emptied in place, so anyone holding them from the getters sees them empty
        // too; consentData is kept.
        listOf(purposeConsents, purposeLegInts, specialFeatures, vendorConsents, vendorLegInts).forEach { it.clear() }
        publisherTurnedForConsent = false
        publisherTurnedForLegInt = false
    }

    /** The TC string of the current choices. */
    fun getTcString(): String = TCStringEncoder.encode(
        vendors?.vendorListVersion ?: 0, 2, getCurrentLanguage(), specialFeatures,
        purposeConsents.filter { it <= 24 }.toSet(), purposeLegInts, vendorConsents, vendorLegInts
    )

    fun getAddtlConsent(): String? = null
    fun getGdprApplies() = true

    // region notice categories
    fun getDefaultCategories(): List<Category> = mutableListOf<Category>().also { list ->
        vendors?.purposesList?.forEach { addPurposeDetailsToList(it, list, getCurrentLanguage()) }
        // Purpose categories come first, then special features, each in vendor-list order. With no
        // vendor list the result is empty.
        vendors?.specialFeaturesList?.forEach { addSpecialFeatureDetailsToList(it, list, getCurrentLanguage()) }
    }

    fun addPurposeDetailsToList(purpose: Purpose, categories: MutableList<Category>, language: String) {
        // A missing translated name becomes an empty title. Only purpose categories carry their
        // id, which special feature categories do not.
        val translated = purpose.getTranslated(language)
        categories.add(Category(translated.name ?: "", Purpose.Icons.getIconById(purpose.id),
            listOf(Description(translated.description, translated.descriptionLegal)), purposeIds = listOf(purpose.id)))
    }

    fun addSpecialFeatureDetailsToList(feature: SpecialFeature, categories: MutableList<Category>, language: String) {
        val translated = feature.getTranslated(language)
        categories.add(Category(translated.name ?: "", SpecialFeature.Icons.getIconById(feature.id),
            listOf(Description(translated.description, translated.descriptionLegal))))
    }

    /**
     * Stack ids with no match in the vendor list are skipped, and the stack's order is kept.
     */
    fun getChildrenForStack(stack: Stack): MutableList<Category> = mutableListOf<Category>().also { list ->
        stack.purposes?.forEach { id -> vendors?.purposesList?.find { it.id == id }?.let { addPurposeDetailsToList(it, list, getCurrentLanguage()) } }
        stack.specialFeatures?.forEach { id ->
            vendors?.specialFeaturesList?.find { it.id == id }?.let { addSpecialFeatureDetailsToList(it, list, getCurrentLanguage()) }
        }
    }

    /** The purposes a topic lists when it displays purposes. */
    fun getUtilityPurposes(): ArrayList<Int> = ArrayList(vendors?.purposesList.orEmpty().map { it.id })
    // endregion
}
