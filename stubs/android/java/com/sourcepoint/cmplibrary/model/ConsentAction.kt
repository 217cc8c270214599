/* Stand-in for the consent SDK com.sourcepoint.cmplibrary (no registry serves it): only the members the app calls. */
package com.sourcepoint.cmplibrary.model

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.ActionType

interface ConsentAction {
    val actionType: ActionType
    val campaignType: CampaignType
}

enum class MessageLanguage(val value: String) { DUTCH("nl"), ENGLISH("en") }
