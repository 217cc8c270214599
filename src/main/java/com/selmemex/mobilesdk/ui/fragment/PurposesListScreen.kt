/*
 * Shows two switch lists, one of purposes and special purposes and one of features and special
 * features, and keeps each row's on/off state in step with the consent sets held by ConsentStore
 * and ConsentSdk. onViewCreated styles and labels the static views, builds both adapters, then
 * fills purposeList and featuresList from the vendor list and pushes them to the adapters. Switch
 * taps, the consent-all text and notifications from the hosting activity change rows' isTurned,
 * add or remove ids in the consent sets, refresh the affected rows and then call setLabelText.
 * setLabelText asks isAllConsented to choose between the give-all and revoke-all wording. Ids
 * newly added through this screen's own taps are reported to ParentHomeScreen.
 */
package com.selmemex.mobilesdk.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.LayoutIds
import com.selmemex.mobilesdk.PrivacyStringIds
import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.model.Feature
import com.selmemex.mobilesdk.model.Purpose
import com.selmemex.mobilesdk.model.SpecialFeature
import com.selmemex.mobilesdk.model.SpecialPurpose
import com.selmemex.mobilesdk.model.SwitchCategory
import com.selmemex.mobilesdk.ui.activity.ParentHomeScreen
import com.selmemex.mobilesdk.util.ConsentStore
import com.selmemex.mobilesdk.util.HtmlFormatter
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.view.adapter.SwitchCategoryAdapter

/**
 * Receives switch and name taps from both adapters through SwitchItemCallback, so one callback
 * serves both lists and the row type tells them apart.
 */
class PurposesListScreen : BaseFragment(),
    SwitchCategoryAdapter.SwitchItemCallback {

    /**
     * Both adapters stay null until setupUi runs with a context, and every use goes through a safe
     * call, so calls made before then are skipped.
     */
    private var purposeAdapter: SwitchCategoryAdapter? = null
    private var featuresAdapter: SwitchCategoryAdapter? = null

    /**
     * Rows are held here and mutated in place; adapters are told about changes by position, so a
     * row's index here must match its position in the adapter.
     */
    private val purposeList = mutableListOf<SwitchCategory>()
    private val featuresList = mutableListOf<SwitchCategory>()
    /**
     * Mirrors isAllConsented after each setLabelText call; the consent-all click flips it to
     * decide whether to turn everything on or off.
     */
    private var isSwitchOn: Boolean = false

    override fun getLayout() = LayoutIds.lr_privacy_manager_fragment_purposes_list

    /**
     * The position indexes straight into the list for that type, so it must be in range or the
     * lookup throws; the row's own id and type are used for the store, not the id argument.
     */
    override fun onSwitchItemClicked(position: Int, type: Int, id: Int) {
        // 96/97: purposes and special purposes, 99/100: features and special features
        val switchItem = when (type) {
            // The row is flipped and redrawn before the store is touched, and the when yields that
            // row so the code below can act on it; an unknown type yields null and the method
            // returns with nothing changed.
            96, 97 -> {
                purposeList[position].also {
                    it.isTurned = !it.isTurned
                    purposeAdapter?.notifyItemChanged(position)
                }
            }
            // Feature rows of type 99 are flipped here the same way even though setAdapterData
            // builds them disabled.
            99, 100 -> {
                featuresList[position].also {
                    it.isTurned = !it.isTurned
                    featuresAdapter?.notifyItemChanged(position)
                }
            }
            else -> null
        } ?: return

        // The contains check keeps the id from being added twice and means the activity is told
        // only when the id was not already in the set.
        if (switchItem.isTurned) {
            if (!ConsentStore.store.consentsFor(switchItem.type).contains(switchItem.id)) {
                ConsentStore.store.consentsFor(switchItem.type).add(switchItem.id)
                handleUIWhenPurposeAccepted(switchItem.id, switchItem.type)
            }
        } else {
            // Turning off removes the id without telling the activity; only additions are
            // reported.
            if (ConsentStore.store.consentsFor(switchItem.type).contains(switchItem.id)) {
                ConsentStore.store.consentsFor(switchItem.type).remove(switchItem.id)
            }
        }
        // Runs on every handled tap so the consent-all label follows the new overall state.
        setLabelText()
    }

    /**
     * Forwards the tap with the argument order changed to id, type, position.
     */
    override fun onItemNameClicked(position: Int, type: Int, id: Int) {
        purposeVendorCallback.onPurposeVendorNameClicked(id, type, position)
    }

    /**
     * The safe cast means nothing happens when the fragment is detached or hosted by another
     * activity.
     */
    private fun handleUIWhenPurposeAccepted(id: Int, type: Int?) {
        (activity as? ParentHomeScreen)?.notifyVendorListPurposeAccepted(id, type)
    }

    /**
     * Applies three independent sources in turn: UI colors, localized text, then custom fonts; any
     * source that is null is skipped and the views keep their layout defaults.
     */
    private fun applyVariables() {
        context?.let {
            // The two label TextViews get their color here and their text in the localization
            // block below, so both blocks are needed for a fully styled label.
            ConsentSdk.instance.getUiConfig()?.let {

                view?.findViewById<TextView>(ViewIds.pmTitleTv)?.let { textView ->
                    ViewStyler.applyTextColor(textView, it.tabTitleFontColor)
                }

                view?.findViewById<ConstraintLayout>(ViewIds.pmPlParentLayout)?.let { parentLayout ->
                    ViewStyler.applyBackgroundColor(parentLayout, it.backgroundColor)
                }

                view?.findViewById<TextView>(ViewIds.pmTitleDescTv)?.let { textView ->
                    ViewStyler.applyTextColor(textView, it.paragraphFontColor)
                }

                view?.findViewById<TextView>(ViewIds.pmPurposeExplanationText)?.let { textView ->
                    ViewStyler.applyTextColor(textView, it.paragraphFontColor)
                }

                view?.findViewById<TextView>(ViewIds.pmPlConsentAllTv)?.let { textView ->
                    ViewStyler.applyAccentColor(textView, it.accentFontColor)
                }

                view?.findViewById<TextView>(ViewIds.pmPlFirstLabel)?.let { textView ->
                    ViewStyler.applyTextColor(textView, it.tabTitleFontColor)
                }

                view?.findViewById<TextView>(ViewIds.pmPlSecondLabel)?.let { textView ->
                    ViewStyler.applyTextColor(textView, it.tabTitleFontColor)
                }

            }

            // Localized strings replace the layout's text; if getLocalization returns null the
            // layout text stays.
            ConsentSdk.instance.getLocalization()?.let {

                view?.findViewById<TextView>(ViewIds.pmPlFirstLabel)?.let { textView ->
                    textView.text = it.purposes
                }

                view?.findViewById<TextView>(ViewIds.pmPlSecondLabel)?.let { textView ->
                    textView.text = it.features
                }

                view?.findViewById<TextView>(ViewIds.pmTitleTv)?.let { textView ->
                    textView.text = it.purposesTitle
                }

                view?.findViewById<TextView>(ViewIds.pmTitleDescTv)?.let { textView ->
                    textView.text = HtmlFormatter.format(it.purposesTabDescription)
                }
                // The description is formatted as HTML, and LinkMovementMethod is what makes any
                // links in it respond to taps.
                view?.findViewById<TextView>(ViewIds.pmTitleDescTv)?.let { textView ->
                    textView.movementMethod = LinkMovementMethod.getInstance()
                }

                // The explanation is inserted as the argument of the star_at_start format string
                // rather than set as plain text.
                view?.findViewById<TextView>(ViewIds.pmPurposeExplanationText)?.let { textView ->
                    textView.text = getString(PrivacyStringIds.star_at_start, it.iabExplanation)
                }

            }

            // Fonts come from the full configuration's global UI settings; bold goes to titles and
            // labels, semi-bold to the consent-all text and regular to body text.
            ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.let {

                view?.findViewById<TextView>(ViewIds.pmTitleTv)?.let { textView ->
                    ViewStyler.applyFont(textView, it.androidCustomFont?.androidBoldFontName)
                }

                view?.findViewById<TextView>(ViewIds.pmTitleDescTv)?.let { textView ->
                    ViewStyler.applyFont(textView, it.androidCustomFont?.androidRegularFontName)
                }

                view?.findViewById<TextView>(ViewIds.pmPlFirstLabel)?.let { textView ->
                    ViewStyler.applyFont(textView, it.androidCustomFont?.androidBoldFontName)
                }

                view?.findViewById<TextView>(ViewIds.pmPlConsentAllTv)?.let { textView ->
                    ViewStyler.applyFont(textView, it.androidCustomFont?.androidSemiBoldFontName)
                }

                view?.findViewById<TextView>(ViewIds.pmPlSecondLabel)?.let { textView ->
                    ViewStyler.applyFont(textView, it.androidCustomFont?.androidBoldFontName)
                }

                view?.findViewById<TextView>(ViewIds.pmPurposeExplanationText)?.let { textView ->
                    ViewStyler.applyFont(textView, it.androidCustomFont?.androidRegularFontName)
                }

            }
        }
    }

    /**
     * purposeList and featuresList are cleared and then filled again. Every purpose
     * row comes before every special purpose row, and every feature row comes before every special
     * feature row.
     */
    private fun setAdapterData() {
        // Clearing first lets the method be called again without duplicating rows.
        purposeList.clear()
        featuresList.clear()
        // With no vendor list both lists stay empty and the adapters are not updated.
        ConsentSdk.instance.getVendorList()?.let { vendorList ->

            val acceptedPurposesList = vendorList.purposesList?.filter { purposeData ->
                ConsentSdk.instance.acceptedPurposeIds().contains(purposeData.id) ||
                        ConsentSdk.instance.deniedPurposeIds().contains(purposeData.id) ||
                        ConsentSdk.instance.getPublisherConfig()?.purposes?.contains(purposeData.id) == true ||
                        ConsentSdk.instance.getPublisherConfig()?.legIntPurposes?.contains(purposeData.id) == true
            }

            // The filter above keeps a purpose only if its id is accepted, denied, or listed in
            // the publisher's purposes or legIntPurposes; for example an id found only in
            // legIntPurposes is still shown.
            acceptedPurposesList?.forEach {
                // The two flexible branches in isEnable together reduce to whether the id is in
                // acceptedPurposeIds, so a row is enabled when accepted or when isPurposeForcedOn
                // returns true, given the same answers from isPurposeFlexible.
                purposeList.add(
                    SwitchCategory(
                        it.id,
                        it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).name,
                        Purpose.Icons.getIconById(it.id),
                        isTurned = ConsentSdk.instance.getPurposeConsents().contains(it.id),
                        isEnable = ((ConsentSdk.instance.isPurposeFlexible(it.id) && ConsentSdk.instance.acceptedPurposeIds().contains(it.id) ||
                                (!ConsentSdk.instance.isPurposeFlexible(it.id) && ConsentSdk.instance.acceptedPurposeIds().contains(it.id)))) ||
                                ConsentSdk.instance.isPurposeForcedOn(it.id),
                        type = 96,
                        isLocked = ConsentSdk.instance.getPublisherConfig()?.lockedPurposes?.contains(it.id) == true
                    )
                )
            }

            // Special purpose rows are type 97, are never enabled, take isTurned from
            // getSpecialFeatureIds and take isLocked from the same lockedPurposes list as
            // purposes.
            vendorList.specialPurposesList?.forEach {
                purposeList.add(
                    SwitchCategory(
                        it.id,
                        it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).name,
                        SpecialPurpose.Icons.getIconById(it.id),
                        isTurned = ConsentSdk.instance.getSpecialFeatureIds().contains(it.id),
                        isEnable = false,
                        type = 97,
                        isLocked = ConsentSdk.instance.getPublisherConfig()?.lockedPurposes?.contains(it.id) == true
                    )
                )
            }

            // Pushes the purpose rows as soon as both purpose groups are built, before features
            // are processed.
            purposeAdapter?.setItems(purposeList)

            // Plain feature rows are always off, disabled and unlocked, whatever the consent
            // state.
            vendorList.featuresList?.forEach {
                featuresList.add(
                    SwitchCategory(
                        it.id,
                        it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).name,
                        Feature.Icons.getIconById(it.id),
                        isTurned = false,
                        isEnable = false,
                        type = 99,
                        isLocked = false
                    )
                )
            }

            // Special feature rows are the only enabled rows in the second list, and their state
            // comes from getSpecialFeatureIds.
            vendorList.specialFeaturesList?.forEach {
                featuresList.add(
                    SwitchCategory(
                        it.id,
                        it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).name,
                        SpecialFeature.Icons.getIconById(it.id),
                        isTurned = ConsentSdk.instance.getSpecialFeatureIds().contains(it.id),
                        isEnable = true,
                        type = 100,
                        isLocked = false
                    )
                )
            }

            featuresAdapter?.setItems(featuresList)

        }
    }

    /**
     * Must run before setAdapterData fills the lists, because setAdapterData only reaches the
     * adapters that exist here.
     */
    private fun setupUi() {
        context?.let {
            // Both adapters are built with identical arguments; fonts fall back to an empty name
            // through orEmpty when none is configured.
            purposeAdapter = SwitchCategoryAdapter(
                this,
                ConsentSdk.instance.getUiConfig()?.paragraphFontColor,
                true,
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidBoldFontName.orEmpty(),
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName.orEmpty()
            )
            // Nested scrolling is turned off, so this list does not handle nested scroll events
            // itself.
            view?.findViewById<RecyclerView>(ViewIds.pmPlFirstRv)?.let { rv ->
                rv.adapter = purposeAdapter
                rv.setHasFixedSize(false)
                rv.isNestedScrollingEnabled = false
            }
            // At first creation the lists are still empty here; the rows arrive when
            // setAdapterData runs next.
            purposeAdapter?.setItems(purposeList)


            featuresAdapter = SwitchCategoryAdapter(
                this,
                ConsentSdk.instance.getUiConfig()?.paragraphFontColor,
                true,
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidBoldFontName.orEmpty(),
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName.orEmpty()
            )

            view?.findViewById<RecyclerView>(ViewIds.pmPlSecondRv)?.let { rv ->
                rv.adapter = featuresAdapter
                rv.setHasFixedSize(false)
                rv.isNestedScrollingEnabled = false
            }
            featuresAdapter?.setItems(featuresList)

            // Sets the consent-all wording before any rows exist, from the SDK's current overall
            // state.
            setLabelText()

            // One tap sets every row in both lists to the same state, the opposite of the last
            // state setLabelText recorded; for example, with all consented isSwitchOn is true, so
            // a tap turns every row off and removes each id.
            view?.findViewById<TextView>(ViewIds.pmPlConsentAllTv)?.let { textView ->
                textView.setOnClickListener {
                    //consent_all
                    isSwitchOn = !isSwitchOn
                    // Same add-or-remove logic as a single switch tap, including telling the
                    // activity only about ids not already stored.
                    purposeList.forEach {
                        it.isTurned = isSwitchOn
                        if (it.isTurned) {
                            if (!ConsentStore.store.consentsFor(it.type).contains(it.id)) {
                                ConsentStore.store.consentsFor(it.type).add(it.id)
                                handleUIWhenPurposeAccepted(it.id, it.type)
                            }
                        } else {
                            if (ConsentStore.store.consentsFor(it.type).contains(it.id)) {
                                ConsentStore.store.consentsFor(it.type).remove(it.id)
                            }
                        }
                    }
                    // Feature rows of every type, including 99, are forced to the new state and
                    // stored under their own type.
                    featuresList.forEach {
                        it.isTurned = isSwitchOn
                        if (it.isTurned) {
                            if (!ConsentStore.store.consentsFor(it.type).contains(it.id)) {
                                ConsentStore.store.consentsFor(it.type).add(it.id)
                                handleUIWhenPurposeAccepted(it.id, it.type)
                            }
                        } else {
                            if (ConsentStore.store.consentsFor(it.type).contains(it.id)) {
                                ConsentStore.store.consentsFor(it.type).remove(it.id)
                            }
                        }
                    }
                    // Whole lists are pushed again instead of per-row updates because every row
                    // may have changed.
                    purposeAdapter?.setItems(purposeList)
                    featuresAdapter?.setItems(featuresList)

                    setLabelText()
                }
            }
        }
    }

    /**
     * Overwrites isSwitchOn, so the next consent-all tap acts on the SDK's real state rather than
     * on the last tap.
     */
    private fun setLabelText() {
        isSwitchOn = ConsentSdk.instance.isAllConsented()
        view?.findViewById<TextView>(ViewIds.pmPlConsentAllTv)?.let { textView ->
            ViewStyler.applyText(
                textView,
                if (isSwitchOn) ConsentSdk.instance.getLocalization()?.revokeConsentToAll
                else ConsentSdk.instance.getLocalization()?.giveConsentToAll
            )
        }
    }

    /**
     * Order matters: styling and text need the view, adapters must exist before data is pushed,
     * and data comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyVariables()
        setupUi()
        setAdapterData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Re-reads the consent sets for the matching row instead of trusting the caller; only types 96
     * and 100 update a row, and any other type just refreshes the label.
     */
    fun onPurposeAcceptedNotifyPurposeListScreen(id: Int?, type: Int?) {
        when (type) {
            96 -> {
                val purpose = purposeList.find { it.id == id }
                purpose?.isTurned = ConsentSdk.instance.getPurposeConsents().contains(id)
                purposeAdapter?.notifyItemChanged(purposeList.indexOf(purpose))
            }
            // The type check keeps a special feature from matching a plain feature row with the
            // same id.
            100 -> {
                val feature = featuresList.find { it.id == id && it.type == 100 }
                feature?.isTurned = ConsentSdk.instance.getSpecialFeatureIds().contains(id)
                featuresAdapter?.notifyItemChanged(featuresList.indexOf(feature))
            }
        }
        setLabelText()
    }

    /**
     * Adds a vendor's purposes and special features to the SDK consent sets and turns on their
     * rows; ids missing from the vendor list are skipped.
     */
    fun onVendorAcceptedNotifyPurposeListScreen(vendorId: Int?) {
        // -5 stands for the publisher itself rather than a vendor
        if (vendorId != -5) {
            // An unknown vendor id gives null, so nothing is added and the label is not refreshed.
            val vendor = ConsentSdk.instance.getVendorList()?.vendorsList?.find { it.id == vendorId }

            // Vendor purpose ids are converted with toInt before matching the vendor list's
            // purpose ids.
            vendor?.purposes?.forEach { purposeId ->
                val purpose = ConsentSdk.instance.getVendorList()?.purposesList?.find { it.id == purposeId.toInt() }
                purpose?.let {
                    ConsentSdk.instance.getPurposeConsents().add(it.id)
                    updatePurposeSwitch(it.id, 96)
                }
            }

            // Special features use type 100 so updatePurposeSwitch looks in featuresList.
            vendor?.specialFeatures?.forEach {
                val feature = ConsentSdk.instance.getVendorList()?.specialFeaturesList?.find { feature -> feature.id == it.toInt() }
                feature?.let { value ->
                    ConsentSdk.instance.getSpecialFeatureIds().add(value.id)
                    updatePurposeSwitch(value.id, 100)
                }
            }
        } else {
            // For the publisher only its configured purposes are added; special features are not
            // touched in this branch.
            ConsentSdk.instance.getPublisherConfig()?.let { configuration ->
                configuration.purposes?.forEach { purposeId ->
                    val purpose = ConsentSdk.instance.getVendorList()?.purposesList?.find { purpose -> purpose.id == purposeId.toInt() }
                    purpose?.let {
                        ConsentSdk.instance.getPurposeConsents().add(it.id)
                        updatePurposeSwitch(it.id, 96)
                    }
                }
            }
        }
    }

    /**
     * Unlike onPurposeAcceptedNotifyPurposeListScreen, this only turns a row on and does not
     * consult the consent sets.
     */
    private fun updatePurposeSwitch(id: Int?, type: Int?) {
        when (type) {
            96 -> {
                val purpose = purposeList.find { it.id == id }
                purpose?.isTurned = true
                purposeAdapter?.notifyItemChanged(purposeList.indexOf(purpose))
            }
            100 -> {
                val feature = featuresList.find { it.id == id && it.type == 100 }
                feature?.isTurned = true
                featuresAdapter?.notifyItemChanged(featuresList.indexOf(feature))
            }
        }
        // Refreshes the label once for each updated row, so a vendor with several purposes
        // triggers several refreshes.
        setLabelText()
    }

}
