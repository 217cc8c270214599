/*
 * Stand-in for the consent SDK com.sourcepoint.cmplibrary (no registry serves it): only the members
 * the app calls. SpConsentLib shows a consent message and a privacy manager through the SpClient
 * callbacks, keeps the user's choice per vendor and purpose in SharedPreferences and reports it back.
 */
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject

interface SpConsentLib {
    fun loadMessage()
    fun loadPrivacyManager(pmId: String, campaignType: CampaignType)
    fun showView(view: View)
    fun removeView(view: View)
    fun dispose()
}

interface SpClient {
    fun onAction(view: View, consentAction: ConsentAction): ConsentAction
    fun onError(error: Throwable)
    fun onMessageReady(message: JSONObject)
    fun onNoIntentActivitiesFound(url: String)
    fun onUIFinished(view: View)
    fun onUIReady(view: View)
    fun onConsentReady(consent: SPConsents)
    fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController)
    fun onSpFinished(sPConsents: SPConsents)
}

interface NativeMessageController
