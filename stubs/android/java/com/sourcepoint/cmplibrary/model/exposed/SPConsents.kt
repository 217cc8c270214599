/* Stand-in for the consent SDK com.sourcepoint.cmplibrary (no registry serves it): only the members the app calls. */
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

enum class ActionType { SHOW_OPTIONS, REJECT_ALL, ACCEPT_ALL, MSG_CANCEL, SAVE_AND_EXIT, PM_DISMISS }

/** Per vendor id: whether the vendor is granted, and its purposes by purpose id. */
data class GDPRPurposeGrants(val granted: Boolean = false, val purposeGrants: Map<String, Boolean> = emptyMap())

interface GDPRConsent {
    val grants: Map<String, GDPRPurposeGrants>
}

data class SPGDPRConsent(val consent: GDPRConsent)

data class SPConsents(val gdpr: SPGDPRConsent? = null)

data class SpConfig(
    val accountId: Int,
    val propertyName: String,
    val messageLanguage: MessageLanguage,
    val campaignsEnv: CampaignsEnv,
    val campaigns: List<CampaignType>
)
