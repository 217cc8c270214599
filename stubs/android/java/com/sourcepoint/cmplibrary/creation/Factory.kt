/*
 * Stand-in for the consent SDK com.sourcepoint.cmplibrary (no registry serves it): only the members
 * the app calls. The library made here shows a small consent message (accept all, reject all,
 * settings) and a privacy manager (one switch per vendor of the property, save), hands their views
 * to the client's onUIReady, and stores the user's choice in the app's SharedPreferences. A stored
 * choice is reported on loadMessage without showing anything, as the real service does.
 */
package com.sourcepoint.cmplibrary.creation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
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

class SpConfigDataBuilder {
    private var accountId = 0
    private var propertyName = ""
    private var language = MessageLanguage.ENGLISH
    private var env = CampaignsEnv.PUBLIC
    private val campaigns = ArrayList<CampaignType>()

    fun addAccountId(accountId: Int) = apply { this.accountId = accountId }
    fun addPropertyName(propertyName: String) = apply { this.propertyName = propertyName }
    fun addMessageLanguage(language: MessageLanguage) = apply { this.language = language }
    fun addCampaignsEnv(env: CampaignsEnv) = apply { this.env = env }
    fun addCampaign(campaign: CampaignType) = apply { campaigns.add(campaign) }
    fun build() = SpConfig(accountId, propertyName, language, env, campaigns)
}

fun makeConsentLib(spConfig: SpConfig, activity: Activity, spClient: SpClient): SpConsentLib =
    StandInConsentLib(spConfig, activity, spClient)

/** The property's vendor list as the consent service serves it: vendor id and label. */
private val VENDORS = linkedMapOf(
    "5fab0c31a22863611c5f8764" to "Social posts",
    "5eac148d4bfee33e7280d13b" to "Video (1)",
    "5e7ac3fae30e7d1bc1ebf5e8" to "Video (2)",
    "5e717c8e69966540e4554f05" to "Photo posts",
    "602e80f9a228631b7043546e" to "Audio",
    "5f1aada6b8e05c306c0597d7" to "Advertising",
    "5e542b3a4cd8884eb41b5a72" to "Statistics"
)
/** Purpose ids each vendor is asked for: store information on a device, measure content. */
private val PURPOSES = listOf("1", "8")

private class Action(override val actionType: ActionType, override val campaignType: CampaignType = CampaignType.GDPR) : ConsentAction

private class StoredConsent(override val grants: Map<String, GDPRPurposeGrants>) : GDPRConsent

private class StandInConsentLib(config: SpConfig, val activity: Activity, val client: SpClient) : SpConsentLib {
    /**
     * Only accountId and propertyName are read from the config; message language, campaigns
     * environment and campaign list change nothing in this stub, unlike the real library.
     */
    private val prefs = activity.getSharedPreferences("consent_" + config.accountId + "_" + config.propertyName, Context.MODE_PRIVATE)

    private fun stored(): SPConsents? {
        if (!prefs.getBoolean("saved", false)) return null
        val grants = VENDORS.keys.associateWith { id ->
            GDPRPurposeGrants(prefs.getBoolean(id, false), PURPOSES.associateWith { prefs.getBoolean("$id/$it", false) })
        }
        return SPConsents(SPGDPRConsent(StoredConsent(grants)))
    }

    private fun save(choice: (String) -> Boolean) {
        val edit = prefs.edit().putBoolean("saved", true)
        VENDORS.keys.forEach { id -> edit.putBoolean(id, choice(id)); PURPOSES.forEach { edit.putBoolean("$id/$it", choice(id)) } }
        edit.apply()
    }

    private fun button(parent: LinearLayout, text: String, onClick: () -> Unit) =
        parent.addView(Button(activity).apply { this.text = text; setOnClickListener { onClick() } })

    /** Hands the action to the client first, as the real library does, then applies what it returns. */
    private fun act(view: View, type: ActionType, choice: ((String) -> Boolean)? = null) {
        val action = client.onAction(view, Action(type))
        client.onUIFinished(view)
        when (action.actionType) {
            ActionType.SHOW_OPTIONS -> loadPrivacyManager("", action.campaignType)
            ActionType.ACCEPT_ALL -> save { true }
            ActionType.REJECT_ALL -> save { false }
            ActionType.SAVE_AND_EXIT -> save(choice ?: { false })
            else -> return
        }
        stored()?.let { client.onConsentReady(it); client.onSpFinished(it) }
    }

    override fun loadMessage() {
        val consents = stored()
        if (consents != null) {
            client.onConsentReady(consents)
            client.onSpFinished(consents)
            return
        }
        // Built on the device in this stub; the real library fetches the message set up for the
        // property and campaign from its service.
        val message = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        message.addView(TextView(activity).apply { text = "Privacy" })
        button(message, "Accept all") { act(message, ActionType.ACCEPT_ALL) }
        button(message, "Reject all") { act(message, ActionType.REJECT_ALL) }
        button(message, "Settings") { act(message, ActionType.SHOW_OPTIONS) }
        client.onUIReady(message)
    }

    /**
     * Both arguments are ignored in this stub, which always shows one checkbox per entry of
     * VENDORS; the real library loads the privacy manager with id pmId for the given campaign.
     */
    override fun loadPrivacyManager(pmId: String, campaignType: CampaignType) {
        val pm = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        val boxes = VENDORS.mapValues { (id, label) ->
            CheckBox(activity).apply { text = label; isChecked = prefs.getBoolean(id, false); pm.addView(this) }
        }
        button(pm, "Save") { act(pm, ActionType.SAVE_AND_EXIT) { boxes.getValue(it).isChecked } }
        button(pm, "Accept all") { act(pm, ActionType.ACCEPT_ALL) }
        button(pm, "Close") { act(pm, ActionType.PM_DISMISS) }
        client.onUIReady(pm)
    }

    override fun showView(view: View) {
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * An empty body in this stub; the real library's dispose releases what the library holds.
     */
    override fun dispose() {}
}
