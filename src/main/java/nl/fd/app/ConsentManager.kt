/*
 * Wraps the consent library for a GDPR campaign, keeping one library instance per activity and the
 * view that instance is currently showing. initConsentLib must run for an activity before the show
 * and dispose methods act on it; each of those methods looks the instance up in consentLibs and
 * does nothing when it is absent. The inner LocalClient receives the library's callbacks. It shows
 * and removes views as they become ready or finish, records and announces saved choices, and
 * stores the grants when consent is ready. hasConsent reads those shared grants, and the two URL
 * helpers turn them into query parameters.
 */
package nl.fd.app

import android.app.Activity
import android.view.View
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.creation.makeConsentLib
import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import events.Event
import events.EventService
import logging.Logger
import logging.LoggerFactory
import nl.fdmg.fd.R
import org.json.JSONObject
import java.util.HashMap
import java.util.Optional

class ConsentManager {

    private val config: SpConfig = SpConfigDataBuilder()
        .addAccountId(1830)
        .addPropertyName("fd.android")
        .addMessageLanguage(MessageLanguage.DUTCH)
        .addCampaignsEnv(CampaignsEnv.PUBLIC)
        .addCampaign(CampaignType.GDPR)
        .build()

    /**
     * Keyed by activity so each screen has its own library instance; disposeConsentLib removes the
     * entry.
     */
    private val consentLibs: MutableMap<Activity, SpConsentLib> = HashMap()
    /**
     * Holds the view last passed to onUIReady for an activity, so disposeConsentUI can remove it
     * later; onUIFinished also clears it.
     */
    private val consentViews: MutableMap<Activity, View> = HashMap()
    /**
     * Set in onAction when a choice is accepted, rejected or saved, and reset in onError and
     * onConsentReady; together with empty grants it decides whether showConsentUI loads a message.
     */
    private var consentSaved = false
    /**
     * Reassigned on every initConsentLib call, so all clients use the content resolver of the most
     * recently initialized activity; onAction dereferences it with !!, so it must be set before
     * any action arrives.
     */
    private var preferences: EventService? = null
    /**
     * Keyed by vendor id and replaced as a whole in onConsentReady; it stays empty until then.
     */
    var purposeGrants: Map<String, GDPRPurposeGrants> = HashMap()

    /**
     * Each id is looked up as a key of purposeGrants by hasConsent; displayName is not read in
     * this class.
     */
    enum class ConsentVendor(val id: String, val displayName: String) {
        TWITTER("5fab0c31a22863611c5f8764", "Twitter"),
        VIMEO("5eac148d4bfee33e7280d13b", "Vimeo"),
        YOUTUBE("5e7ac3fae30e7d1bc1ebf5e8", "Youtube"),
        INSTAGRAM("5e717c8e69966540e4554f05", "Instagram"),
        SOUNDCLOUD("602e80f9a228631b7043546e", "Soundcloud"),

        GOOGLE_ADS("5f1aada6b8e05c306c0597d7", "Google Advertising Products"),
        GOOGLE_ANALYTICS("5e542b3a4cd8884eb41b5a72", "Google Analytics")
    }

    private val logger: Logger = LoggerFactory.getLogger(ConsentManager::class.java)

    /**
     * Whether the stored GDPR grants allow the given vendor
     */
    fun hasConsent(vendor: ConsentVendor): Boolean {
        // No grants yet, or no entry for this vendor, both count as no consent.
        if (purposeGrants.isEmpty()) return false
        val grant = purposeGrants[vendor.id] ?: return false
        // Comparing with == true makes a null first component read as false as well.
        return grant.component1() == true
    }

    fun initConsentLib(activity: Activity) {
        logger.warn("initialize spConsentLib FactoryKt.makeConsentLib start")
        // The client is bound to this activity, so its view callbacks find the same map entries.
        val spConsentLib: SpConsentLib = makeConsentLib(config, activity, LocalClient(activity))
        consentLibs[activity] = spConsentLib
        this.preferences = EventService(activity.contentResolver)
        logger.warn("initialize spConsentLib FactoryKt.makeConsentLib done")
    }

    fun disposeConsentLib(activity: Activity) {
        logger.warn("disposeConsentLib spConsentLib.dispose and remove spConsentLib")
        val spConsentLibOptional = Optional.ofNullable(consentLibs[activity])
        spConsentLibOptional.ifPresent { spConsentLib -> spConsentLib.dispose() }
        // Both entries are removed even when no library existed, so a second call only removes
        // absent keys.
        this.consentLibs.remove(activity)
        this.consentViews.remove(activity)
    }

    fun disposeConsentUI(activity: Activity) {
        logger.warn("disposeConsentUI spConsentLib.dispose")
        val spConsentLibOptional = Optional.ofNullable(consentLibs[activity])
        spConsentLibOptional.ifPresent { spConsentLib ->
            val view: View? = consentViews[activity]
            if (view != null) {
                spConsentLib.removeView(view)
            }
            // The stored view is forgotten only when a library exists for the activity; otherwise
            // the map is left as it was.
            this.consentViews.remove(activity)
        }
    }

    fun showPrivacyManagerUI(activity: Activity) {
        logger.warn("showPrivacyManagerUI spConsentLib.loadPrivacyManager")
        val spConsentLibOptional = Optional.ofNullable(consentLibs[activity])
        // Nothing is loaded when initConsentLib has not run for this activity.
        if (spConsentLibOptional.isPresent) {
            val spConsentLib: SpConsentLib? = spConsentLibOptional.get()

            // SP privacy manager ID : GDPR 661986
            val privacyManagerId = "661986"

            spConsentLib?.loadPrivacyManager(privacyManagerId, CampaignType.GDPR)
        }
    }

    fun showConsentUI(activity: Activity) {
        logger.warn("showConsentUI spConsentLib.loadMessage")
        val spConsentLibOptional = Optional.ofNullable(consentLibs[activity])
        // Prompts only when no grants are stored and no choice was saved since the last consent or
        // error callback; for example, after an ACCEPT_ALL action consentSaved is true and the
        // call is skipped.
        if (purposeGrants.isEmpty() && !consentSaved) {
            spConsentLibOptional.ifPresent { spConsentLib -> spConsentLib.loadMessage() }
        }
    }

    fun appendConsentParams(url: String): String {
        var fullUrl = url
        val sb = StringBuilder()
        sb.append(fullUrl)
        // A separator is chosen from whether a query already exists: "/article" becomes
        // "/article?twitter=false&vimeo=true&...", while "/a?id=3" becomes "/a?id=3&twitter=...".
        if (sb.indexOf("?") < 0) {
            sb.append("?")
        } else {
            sb.append("&")
        }
        // Each value is the Boolean from hasConsent written as "true" or "false", and all five
        // vendors are always appended.
        sb.append("twitter=").append(hasConsent(ConsentVendor.TWITTER)).append("&")
        sb.append("vimeo=").append(hasConsent(ConsentVendor.VIMEO)).append("&")
        sb.append("youtube=").append(hasConsent(ConsentVendor.YOUTUBE)).append("&")
        sb.append("instagram=").append(hasConsent(ConsentVendor.INSTAGRAM)).append("&")
        sb.append("soundcloud=").append(hasConsent(ConsentVendor.SOUNDCLOUD))

        fullUrl = sb.toString()
        return fullUrl
    }

    fun appendPersonalizedAds(url: String): String {
        var fullUrl = url
        // Without GOOGLE_ADS consent the url is returned unchanged; with it, "/feed?p=2" becomes
        // "/feed?p=2&personalizedAds=true".
        if (hasConsent(ConsentVendor.GOOGLE_ADS)) {
            val sb = StringBuilder()
            sb.append(fullUrl)

            if (sb.indexOf("?") < 0) {
                sb.append("?")
            } else {
                sb.append("&")
            }

            sb.append("personalizedAds=true")
            fullUrl = sb.toString()
        }

        return fullUrl
    }

    inner class LocalClient(private val activity: Activity) : SpClient {
        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            // Any other action type passes through without sending the event or setting the flag.
            if (consentAction.actionType == ActionType.ACCEPT_ALL
                || consentAction.actionType == ActionType.REJECT_ALL
                || consentAction.actionType == ActionType.SAVE_AND_EXIT
            ) {
                preferences!!.send(Event.CONSENT_SAVED)
                consentSaved = true
            }
            // The action is returned as received, so the library proceeds with the user's choice.
            return consentAction
        }

        override fun onError(error: Throwable) {
            // The message is prefixed with a title read from the activity's string resources.
            logger.error(activity.resources.getString(R.string.cmp_error_title) + ": " + error)
            consentSaved = false
        }

        override fun onMessageReady(message: JSONObject) {}

        override fun onNoIntentActivitiesFound(url: String) {
        }

        /**
         * Clears the activity's view entry even when no library is registered for it.
         */
        override fun onUIFinished(view: View) {
            logger.warn("onUIFinished spConsentLib.removeView")
            val spConsentLibOptional = Optional.ofNullable(consentLibs[activity])
            spConsentLibOptional.ifPresent { lib: SpConsentLib? -> lib?.removeView(view) }
            consentViews.remove(activity)
        }

        override fun onUIReady(view: View) {
            logger.warn("onUIReady spConsentLib.showView")
            val spConsentLibOptional = Optional.ofNullable(consentLibs[activity])
            spConsentLibOptional.ifPresent { lib: SpConsentLib? -> lib?.showView(view) }
            // The view is recorded so disposeConsentUI can take it down if the screen leaves
            // before the UI finishes.
            consentViews[activity] = view
        }

        override fun onConsentReady(consent: SPConsents) {
            val gdprConsentOptional = Optional.ofNullable(consent.gdpr)
            gdprConsentOptional.ifPresent { gdpr: SPGDPRConsent ->
                val optionalConsent = Optional.ofNullable(gdpr.consent)
                // Grants are replaced only when both the gdpr part and its consent are non-null;
                // otherwise the earlier grants are kept.
                optionalConsent.ifPresent { consent1: GDPRConsent -> purposeGrants = consent1.grants }
            }
            // Clearing the flag here means the next showConsentUI call relies on the stored grants
            // alone.
            consentSaved = false
        }

        /**
         * Left empty, like the other empty callbacks here, so these events have no effect in this
         * class.
         */
        override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {
        }

        override fun onSpFinished(sPConsents: SPConsents) {
        }
    }
}
