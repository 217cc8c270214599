/*
 * Model of the privacy manager's configuration JSON, read with kotlinx.serialization. Each
 * property is nullable or has a default, so a key missing from the JSON decodes as null (or false
 * for UiConfig.darkMode) instead of failing. Configuration holds the look for each mode plus
 * shared settings, the notice disclosure order, the publisher's purpose lists, topics, and a map
 * from language code to texts. ButtonConfig's companion builds fixed fallback buttons for either
 * mode.
 */
package com.selmemex.mobilesdk.model.configuration

import kotlinx.serialization.Serializable

/** The privacy manager's configuration: texts per language, look, notice and publisher settings. */
@Serializable
data class Configuration(
    val uiConfig: UiConfigTypes? = null,
    val displayNotice: Boolean? = null,
    val noticeConfig: NoticeConfig? = null,
    val defaultLocale: String? = null,
    val disclosure: DisclosureConfig? = null,
    val consentDataConfig: ConsentDataConfig? = null,
    val topics: Topics? = null,
    val langLocalization: Map<String, LangLocalization>? = null,
)

/** The look for dark and normal mode, and the settings common to both. */
@Serializable
data class UiConfigTypes(
    val darkMode: UiConfig? = null,
    val normalMode: UiConfig? = null,
    val globalUiConfig: GlobalUiConfig? = null,
)

/**
 * Settings that apply in both modes. They cover whether confirmation dialogs open for deny all,
 * save and exit and accept all, and whether reject all shows on each layer. They also cover back
 * to notice, the header close button and logo, and the font assets. Nullable Booleans keep an
 * unset option (null) apart from an explicit false.
 */
@Serializable
data class GlobalUiConfig(
    val denyAllDialogEnabled: Boolean? = null,
    val saveAndExitDialogEnabled: Boolean? = null,
    val acceptAllDialogEnabled: Boolean? = null,
    val rejectAllFirstLayerVisibility: Boolean? = null,
    val rejectAllSecondLayerVisibility: Boolean? = null,
    val backToNoticeVisibility: Boolean? = null,
    val headerShowCloseBtn: Boolean? = null,
    val headerShowLogo: Boolean? = null,
    val androidCustomFont: CustomFont? = null,
)

/** Font asset names. */
@Serializable
data class CustomFont(
    val androidRegularFontName: String? = null,
    val androidBoldFontName: String? = null,
    val androidSemiBoldFontName: String? = null,
)

/** Colours (hex strings), buttons and logo of one mode. */
@Serializable
data class UiConfig(
    val darkMode: Boolean = false,
    val backgroundColor: String? = null,
    val headerColor: String? = null,
    val tabTitleFontColor: String? = null,
    val paragraphFontColor: String? = null,
    val accentFontColor: String? = null,
    val navigationLinkFontColor: String? = null,
    val acceptButton: ButtonConfig? = null,
    val saveAndExitButton: ButtonConfig? = null,
    val denyButton: ButtonConfig? = null,
    val manageSettingsBtn: ButtonConfig? = null,
    val headerLogoUrl: String? = null,
    val fontColor: String? = null,
    val secondaryBackgroundColor: String? = null,
)

/**
 * Style of one button: background, stroke and text colours, a shape name and a shadow flag. Each
 * is optional, so a partial object still decodes.
 */
@Serializable
data class ButtonConfig(
    val bgColor: String? = null,
    val strokeColor: String? = null,
    val textColor: String? = null,
    val borderShape: String? = null,
    val showShadow: Boolean? = null,
) {
    /** The buttons used when the configuration names none: accent-filled accept, outlined others. */
    companion object DefaultButton {
        /**
         * Filled style: background and stroke #ff8b00, text #ffffff, shape "rounded", no shadow.
         */
        fun getAcceptButton(darkMode: Boolean) = ButtonConfig("#ff8b00", "#ff8b00", "#ffffff", "rounded", false)
        /**
         * Save and exit, deny and manage settings all share the outlined style built below.
         */
        fun getSaveAndExitButton(darkMode: Boolean) = outlined(darkMode)
        fun getDenyButton(darkMode: Boolean) = outlined(darkMode)
        fun getManageSettingsButton(darkMode: Boolean) = outlined(darkMode)
        /**
         * The background follows the mode, #000000 when darkMode is true and #ffffff otherwise,
         * with stroke and text #ff8b00. For example getDenyButton(false) gives
         * ButtonConfig("#ffffff", "#ff8b00", "#ff8b00", "rounded", false).
         */
        private fun outlined(darkMode: Boolean) =
            ButtonConfig(if (darkMode) "#000000" else "#ffffff", "#ff8b00", "#ff8b00", "rounded", false)
    }
}

/** Which parts the notice discloses, and in what order. */
@Serializable
data class DisclosureConfig(val hide: Boolean? = null, val stacksAndPurposesOrder: List<OrderItem>? = null)

/** One entry of the notice order: type "stack", "purpose" or "specialFeature", and its id. */
@Serializable
data class OrderItem(val type: String? = null, val id: Int? = null)

/**
 * Holds the publisher settings; a null publisher means the configuration gives none.
 */
@Serializable
data class ConsentDataConfig(val publisher: PublisherConfig? = null)

/** The publisher's own purposes, by id, and whether the publisher takes part. */
@Serializable
data class PublisherConfig(
    val enabled: Boolean? = null,
    val name: String? = null,
    val policyUrl: String? = null,
    val purposes: List<Int>? = null,
    val legIntPurposes: List<Int>? = null,
    val specialPurposes: List<Int>? = null,
    val features: List<Int>? = null,
    val lockedPurposes: List<Int>? = null,
)

/** A topic of the notice and the privacy information page. */
@Serializable
data class LangTopic(
    val title: String? = null,
    val text: String? = null,
    val tip: String? = null,
    val icon: String? = null,
    val showOnNotice: Boolean? = null,
    val displayPurposes: Boolean? = null,
    val expanded: Boolean? = null,
)

/** The texts of one language. */
@Serializable
data class LangLocalization(
    val acceptAll: String? = null,
    val acceptAllDescription: String? = null,
    val accept: String? = null,
    val denyAll: String? = null,
    val denyAllDescription: String? = null,
    val deny: String? = null,
    val cancel: String? = null,
    val ok: String? = null,
    val exitButtonBoxTitle: String? = null,
    val exitButtonBoxDescription: String? = null,
    val backButtonDialogTitle: String? = null,
    val backButtonDialogBody: String? = null,
    val backButtonDialogButton: String? = null,
    val manageVendors: String? = null,
    val manageSettings: String? = null,
    val backToNotice: String? = null,
    val privacyInformation: String? = null,
    val saveAndExit: String? = null,
    val introTitle: String? = null,
    val introDescription: String? = null,
    val resurfacingElaborationMenu: String? = null,
    val resurfacingElaborationNoToggle: String? = null,
    val customResurfacingElaboration: String? = null,
    val disclosureIntro: String? = null,
    val purposes: String? = null,
    val vendors: String? = null,
    val features: String? = null,
    val purposesTitle: String? = null,
    val purposesTabDescription: String? = null,
    val iabExplanation: String? = null,
    val giveConsentToAll: String? = null,
    val revokeConsentToAll: String? = null,
    val privacyInformationSubtitle: String? = null,
    val privacyInformationDescription: String? = null,
    val auditIdTitle: String? = null,
    val auditIdExplanation: String? = null,
    val vendorsTabDescription: String? = null,
    val purposesDetailsTitle: String? = null,
    val purposesDetailsDescription: String? = null,
    val specialPurposeDetailsTitle: String? = null,
    val specialPurposeDetailsDescription: String? = null,
    val featureDetailsTitle: String? = null,
    val featureDetailsDescription: String? = null,
    val specialFeaturesDetailsTitle: String? = null,
    val specialFeaturesDetailsDescription: String? = null,
    val purposeDetailsRequiringConsentFor: String? = null,
    val purposeDetailsClaimingLegitimateInterestFor: String? = null,
    val featureDetailsProcessingDataFor: String? = null,
    val thirdPartyVendors: String? = null,
    val deviceStorageDisclosure: String? = null,
    val deviceStorageDisclosureNote: String? = null,
    val vendorDetailsRequiringConsentFor: String? = null,
    val vendorDetailsClaimingLegitimateInterestFor: String? = null,
    val vendorDetailsSupportingFeature: String? = null,
    val consent: String? = null,
    val legitimateInterest: String? = null,
    val legitimateInterestNote: String? = null,
    val viewPrivacyPolicy: String? = null,
    val cookieMaxAgeSeconds: String? = null,
    val usesNonCookieAccessTrue: String? = null,
    val usesNonCookieAccessFalse: String? = null,
    val publisherDetailsTitle: String? = null,
    val publisherDetailsDescription: String? = null,
    val vendorsDetailsTitle: String? = null,
    val vendorsDetailsDescription: String? = null,
)
