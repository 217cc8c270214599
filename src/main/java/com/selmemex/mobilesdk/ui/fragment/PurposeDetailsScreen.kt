/*
 * Shows the details of one purpose, special purpose, feature or special feature, and lists the
 * publisher and the vendors that claim it by consent or by legitimate interest. setData is the
 * entry point: it waits until the fragment has a context, then findData looks the item up in the
 * SDK vendor list by its list code. findVendors then clears and rebuilds a flat row list for a new
 * PurposeDetailsAdapter, counting row offsets as it goes. The switch callbacks write the user's
 * choice into ConsentStore or the SDK's legitimate interest ids, tell the parent activity, and
 * refresh the adapter. The show/hide callback uses the counted offsets to remove or reinsert one
 * section's rows.
 */
package com.selmemex.mobilesdk.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.LayoutIds
import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.model.Vendor
import com.selmemex.mobilesdk.model.VendorAdapterItem
import com.selmemex.mobilesdk.ui.activity.ParentHomeScreen
import com.selmemex.mobilesdk.util.ConsentStore
import com.selmemex.mobilesdk.util.VendorComparator
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.view.adapter.PurposeDetailsAdapter
import com.selmemex.mobilesdk.view.adapter.listener.ConsentSwitchListener
import com.selmemex.mobilesdk.view.adapter.listener.ListActionListener
import com.selmemex.mobilesdk.view.adapter.listener.PurposeVendorClickListener
import com.selmemex.mobilesdk.view.adapter.listener.ShowHideListener

/**
 * Passes itself to the adapter as all four listeners. The row type codes built here are: 1 for the
 * description text, 2 for the switch row, 3 for a section header, 4 for the publisher, 5 and 8 for
 * the third-party labels of the first and second sections, 6 for a vendor, and 7 for the closing
 * row.
 */
class PurposeDetailsScreen :
    BaseFragment(),
    ListActionListener,
    ShowHideListener,
    PurposeVendorClickListener,
    ConsentSwitchListener {

    /**
     * Holds every row handed to the adapter. The same item objects also sit in firstList (consent
     * section) or secondList (legitimate interest section), so later changes to turned reach the
     * adapter's rows.
     */
    private val newVendorList = mutableListOf<VendorAdapterItem>()
    private val firstList = mutableListOf<VendorAdapterItem>()
    private val secondList = mutableListOf<VendorAdapterItem>()
    private var purposeDetailsAdapter: PurposeDetailsAdapter? = null
    /**
     * A value of -1 in itemId or itemType means no item has been loaded, and both switch handlers
     * return early in that case. itemType is set only when findData finds a match, and code 98 is
     * stored as 96.
     */
    private var itemId = -1
    /**
     * Stays -1 until findData finds a match, and keys the ConsentStore collection that
     * onConsentStateChanged edits.
     */
    private var itemType = -1
    /**
     * The raw list code from setData, or -1 when it is null. Header text, switch visibility and
     * locking all branch on this value, not on itemType.
     */
    private var itemListOf = -1
    private var title = ""
    private var itemName = ""
    private var itemDescription = ""
    private var itemDescLegal = ""

    /**
     * Tracks whether each section's rows are shown. onShowHideList flips these, and the second
     * section's insert offset depends on the first one.
     */
    private var fistListVisible = true
    private var secondListVisible = true
    /**
     * Switch visibility starts false and is set true only when the matching section header is
     * added.
     */
    private var consentSwitchVisibility = false
    /**
     * Initial switch states are recomputed by setInitialSwitchStates after each rebuild and are
     * updated again when the user toggles a switch.
     */
    private var consentInitialState = false
    private var legIntSwitchVisibility = false
    private var legIntInitialState = false

    /**
     * Computed in findVendors and passed to the adapter. Code 97 always locks both switches.
     */
    private var isPurposeLocked = false
    private var isLegIntLocked = false
    /**
     * Row offsets counted while rows are built. firstListIndex ends at the first consent row.
     * secondListIndex ends just past the last legitimate interest row, because every row added
     * before the closing row increments it.
     */
    private var firstListIndex = 0
    private var secondListIndex = 0

    override fun getLayout(): Int {
        return LayoutIds.lr_privacy_manager_new_layout
    }

    /**
     * Styling runs here because it needs the inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyVariables()
    }

    /**
     * Both sections start expanded. The background colour is applied only if the parent layout is
     * found.
     */
    private fun applyVariables() {
        fistListVisible = true
        secondListVisible = true
        view?.findViewById<ConstraintLayout>(ViewIds.pmPurposeDetailsParentLayout)?.let {
            ViewStyler.applyBackgroundColor(it, ConsentSdk.instance.getUiConfig()?.backgroundColor)
        }
    }

    /**
     * If the fragment has no context yet, the call reposts itself every 100 ms until it has one. A
     * null listOf becomes -1, and findData then matches no branch, so no rows or adapter are
     * built.
     */
    fun setData(
        id: Int,
        listOf: Int?,
        position: Int?
    ) {
        if (context != null) {
            position
            itemListOf = listOf ?: -1

            itemId = id

            // Uses the passed id before findData has confirmed it exists. findVendors repeats this
            // call after clearing state.
            setInitialSwitchStates()
            findData(id, listOf)
        } else {
            Handler().postDelayed({
                setData(id, listOf, position)
            }, 100)
        }
    }

    // 96 and 98: purposes, 97: special purposes, 99: features, 100: special features
    private fun findData(
        adapterItemId: Int,
        listType: Int?
    ) {
        // An unknown or null code, or an id missing from its list, leaves every field and the
        // screen unchanged. findVendors runs only after a match is found.
        when (listType) {
            // Codes 96 and 98 both search purposesList, and itemType is fixed to 96 for both.
            96, 98 -> {
                ConsentSdk.instance.getVendorList()?.let { vendorList->
                    vendorList.purposesList?.let { purposeList ->
                        purposeList.firstOrNull { it.id == adapterItemId }?.let {
                            // Name and descriptions come from the translation for the SDK's
                            // current language. Missing descriptions become empty strings.
                            itemId = it.id
                            itemType = 96
                            title = ConsentSdk.instance.getLocalization()?.purposesDetailsTitle ?: ""
                            itemName = it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).formattedName
                            itemDescription = it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).description ?: ""
                            itemDescLegal =
                                it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).descriptionLegal ?: ""
                            findVendors(adapterItemId, listType)
                        }
                    }
                }
            }
            97 -> {
                ConsentSdk.instance.getVendorList()?.let { vendorList ->
                    vendorList.specialPurposesList?.let { specialPurposes ->
                        specialPurposes.firstOrNull { it.id == adapterItemId }?.let {
                            itemId = it.id
                            itemType = 97
                            title =
                                ConsentSdk.instance.getLocalization()?.specialPurposeDetailsTitle ?: ""
                            itemName =
                                it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).formattedName
                            itemDescription =
                                it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).description
                                    ?: ""
                            itemDescLegal =
                                it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).descriptionLegal
                                    ?: ""
                            findVendors(adapterItemId, listType)
                        }
                    }
                }
            }
            99 -> {
                ConsentSdk.instance.getVendorList()?.let {vendorList ->
                    vendorList.featuresList?.let { features->
                    features.firstOrNull { it.id == adapterItemId }?.let {
                            itemType = 99
                            itemId = it.id
                            title =
                                ConsentSdk.instance.getLocalization()?.featureDetailsTitle ?: ""
                            itemName =
                                it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).getFormattedName()
                            itemDescription =
                                it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).description
                                    ?: ""
                            itemDescLegal =
                                it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).descriptionLegal
                                    ?: ""
                            findVendors(adapterItemId, listType)
                        }
                    }
                }
            }
            100 -> {
                ConsentSdk.instance.getVendorList()?.let { vendorList ->
                    vendorList.specialFeaturesList?.let { specialFeatures ->
                        specialFeatures.firstOrNull { it.id == adapterItemId }?.let {
                            itemType = 100
                            itemId = it.id
                            title = ConsentSdk.instance.getLocalization()?.specialFeaturesDetailsTitle ?: ""
                            itemName = it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).getFormattedName()
                            itemDescription = it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).description ?: ""
                            itemDescLegal = it.getTranslated(ConsentSdk.instance.getCurrentLanguage()).descriptionLegal ?: ""
                            findVendors(adapterItemId, listType)
                        }
                    }
                }
            }
        }
    }

    /**
     * Must rebuild from scratch, so it first clears the lists, counters and switch flags. It then
     * picks the vendors that claim the item and decides whether the publisher claims it. After
     * that, rows are appended in a fixed order that the offset counters depend on.
     */
    private fun findVendors(
        adapterItemId: Int,
        listType: Int?,
    ) {
        clearAllStartingVariables()
        var consentVendorExists = false
        var legIntVendorExists = false
        var consentVendors: List<Vendor> = emptyList()
        var legIntVendors: List<Vendor> = emptyList()

        // A missing publisher config counts as disabled, so no publisher row or publisher-only
        // header appears.
        val publisherEnabled = ConsentSdk.instance.getPublisherConfig()?.enabled ?: false

        when (listType) {
            96, 98 -> {
                ConsentSdk.instance.getVendorList()?.let { vendorList ->
                    vendorList.vendorsList?.let { vendorsList ->
                        consentVendors = vendorsList.filter {
                            it.purposes?.contains(adapterItemId) ?: false
                        }
                        legIntVendors = vendorsList.filter {
                            it.legIntPurposes?.contains(adapterItemId) ?: false
                        }
                    }
                }
                // The elvis operator binds tighter than &&. So this is (claimed ?: false) &&
                // publisherEnabled, and a missing config or list gives false.
                consentVendorExists = ConsentSdk.instance.getPublisherConfig()?.purposes?.contains(
                    adapterItemId
                ) ?: false && publisherEnabled
                legIntVendorExists = ConsentSdk.instance.getPublisherConfig()?.legIntPurposes?.contains(
                    adapterItemId
                ) ?: false && publisherEnabled
            }
            // Special purposes and features have no legitimate interest section, so that section
            // stays empty. Its header appears only if it has rows.
            97 -> {
                ConsentSdk.instance.getVendorList()?.let { vendorList ->
                    vendorList.vendorsList?.let { vendorsList ->
                        consentVendors = vendorsList.filter {
                            it.specialPurposes?.contains(adapterItemId) ?: false
                        }
                        legIntVendors = emptyList()
                    }
                }
                consentVendorExists =
                    ConsentSdk.instance.getPublisherConfig()?.specialPurposes?.contains(
                        adapterItemId
                    )
                        ?: false && publisherEnabled
                legIntVendorExists = false
            }
            99 -> {
                ConsentSdk.instance.getVendorList()?.let { vendorList ->
                    vendorList.vendorsList?.let { vendorsList ->
                        consentVendors = vendorsList.filter {
                            it.features?.contains(adapterItemId) ?: false
                        }
                        legIntVendors = emptyList()
                    }
                }
                consentVendorExists = ConsentSdk.instance.getPublisherConfig()?.features?.contains(adapterItemId)
                    ?: false && publisherEnabled
                legIntVendorExists = false
            }
            // The publisher is never shown for special features. Only vendors can fill the consent
            // section.
            100 -> {
                ConsentSdk.instance.getVendorList()?.let { vendorList ->
                    vendorList.vendorsList?.let { vendorsList ->
                        consentVendors = vendorsList.filter {
                            it.specialFeatures?.contains(adapterItemId) ?: false
                        }
                        legIntVendors = emptyList()
                    }
                }
                consentVendorExists = false
                legIntVendorExists = false
            }
        }

        val extractedConsentVendors = consentVendors
        val extractedLegIntVendors = legIntVendors

        // Order matters. The description, switch row and first header go straight into
        // newVendorList. The publisher, label and vendor rows collect in firstList and are
        // appended together. The second section follows the same pattern, and the closing row
        // comes last. Moving a step would break the offsets used by onShowHideList.
        addHeaderAndDescription()
        addConsentAndLegIntSwitches()
        addShowHideViewForFirstList(consentVendorExists, publisherEnabled, extractedConsentVendors.isEmpty())
        addPublisherForFirstList(consentVendorExists, publisherEnabled, extractedConsentVendors.isEmpty())
        addVendorsClaimingConsent(extractedConsentVendors)
        addShowHideViewForSecondList(legIntVendorExists, publisherEnabled, extractedLegIntVendors.isEmpty())
        addPublisherForSecondList(legIntVendorExists, publisherEnabled, extractedLegIntVendors.isEmpty())
        addVendorsClaimingLegInt(extractedLegIntVendors)

        addIabView()

        // Runs again because clearAllStartingVariables reset both initial states to false.
        setInitialSwitchStates()

        // For code 96, the consent switch locks only when the publisher locks the purpose, claims
        // it for consent, and no vendor claims it. For example, purpose 1 locked and claimed by
        // the publisher but wanted by two vendors stays unlocked. Code 98 never locks.
        isPurposeLocked = if (itemListOf == 96) {
            ConsentSdk.instance.getPublisherConfig()?.lockedPurposes?.contains(itemId) == true &&
                    ConsentSdk.instance.getPublisherConfig()?.purposes?.contains(itemId) == true &&
                    consentVendors.isEmpty()
        } else if (itemListOf == 97)
            true
        else false

        isLegIntLocked = if (itemListOf == 96) {
            ConsentSdk.instance.getPublisherConfig()?.lockedPurposes?.contains(itemId) == true &&
                    ConsentSdk.instance.getPublisherConfig()?.legIntPurposes?.contains(itemId) == true &&
                    legIntVendors.isEmpty()
        } else if (itemListOf == 97)
            true
        else false

        // Builds a new adapter on every rebuild, holding newVendorList, the item text, the switch
        // flags and the locks.
        purposeDetailsAdapter = PurposeDetailsAdapter(
            itemId,
            itemListOf,
            title,
            itemName,
            itemDescription,
            itemDescLegal,
            requireContext(),
            ConsentSdk.instance.getLocalization(),
            ConsentSdk.instance.getUiConfig(),
            newVendorList,
            this,
            this,
            this,
            this,
            ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName,
            ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidSemiBoldFontName,
            consentSwitchVisibility,
            legIntSwitchVisibility,
            consentInitialState,
            legIntInitialState,
            isPurposeLocked,
            isLegIntLocked
        )
        // The adapter is attached only if the list view is found.
        view?.findViewById<RecyclerView>(ViewIds.pmNewList)?.let {
            it.adapter = purposeDetailsAdapter
        }

        purposeDetailsAdapter?.setItems(newVendorList)
    }

    /**
     * Both counters move because this row sits before both sections.
     */
    private fun addHeaderAndDescription() {
        val descText = when (itemListOf) {
            96, 98 -> ConsentSdk.instance.getLocalization()?.purposesDetailsDescription ?: ""
            97 -> ConsentSdk.instance.getLocalization()?.specialPurposeDetailsDescription ?: ""
            99 -> ConsentSdk.instance.getLocalization()?.featureDetailsDescription ?: ""
            100 -> ConsentSdk.instance.getLocalization()?.specialFeaturesDetailsDescription ?: ""
            else -> ConsentSdk.instance.getLocalization()?.introDescription ?: ""
        }
        newVendorList.add(VendorAdapterItem(vendorName = descText, type = 1))
        firstListIndex++
        secondListIndex++
    }

    private fun addConsentAndLegIntSwitches() {
        newVendorList.add(VendorAdapterItem(type = 2))
        firstListIndex++
        secondListIndex++
    }

    /**
     * The header appears when the publisher claims the item or any vendor does. It carries
     * vendorId 1, the value onShowHideList treats as the consent section. Codes other than 96 and
     * 97 get the processing-data label, and code 99 hides the consent switch.
     */
    private fun addShowHideViewForFirstList(
        consentVendorExists: Boolean,
        publisherEnabled: Boolean,
        consentVendorEmpty: Boolean
    ) {
        if ((consentVendorExists && publisherEnabled) || !consentVendorEmpty) {
            newVendorList.add(
                VendorAdapterItem(
                    vendorId = 1,
                    vendorName = when (itemListOf) {
                        96, 97 -> ConsentSdk.instance.getLocalization()?.purposeDetailsRequiringConsentFor ?: ""
                        else -> ConsentSdk.instance.getLocalization()?.featureDetailsProcessingDataFor ?: ""
                    },
                    type = 3
                )
            )
            firstListIndex++
            secondListIndex++
            fistListVisible = true
            consentSwitchVisibility = itemListOf != 99
        }
    }

    /**
     * This header follows the whole first section, so only secondListIndex moves. It carries
     * vendorId 2, matching listType 2 in onShowHideList.
     */
    private fun addShowHideViewForSecondList(legIntVendorExists: Boolean, publisherEnabled: Boolean, legIntVendorEmpty: Boolean) {
        if ((legIntVendorExists && publisherEnabled) || !legIntVendorEmpty) {
            newVendorList.add(
                VendorAdapterItem(
                    vendorId = 2,
                    vendorName = ConsentSdk.instance.getLocalization()?.purposeDetailsClaimingLegitimateInterestFor ?: "",
                    type = 3
                )
            )
            secondListIndex++
            secondListVisible = true
            legIntSwitchVisibility = itemListOf != 99
        }
    }

    /**
     * These rows go into firstList only. They lie past firstListIndex, so only secondListIndex
     * counts them.
     */
    private fun addPublisherForFirstList(
        consentVendorExists: Boolean,
        publisherEnabled: Boolean,
        consentVendorsEmpty: Boolean
    ) {
        // The publisher row's turned and publisherTurned both mirror the SDK's
        // publisherTurnedForConsent flag.
        if (consentVendorExists && publisherEnabled) {
            firstList.add(
                VendorAdapterItem(
                    type = 4,
                    vendorName = ConsentSdk.instance.getConfiguration()?.consentDataConfig?.publisher?.name
                        ?: "",
                    turned = ConsentSdk.instance.publisherTurnedForConsent,
                    publisherTurned = ConsentSdk.instance.publisherTurnedForConsent
                )
            )
            secondListIndex++
        }

        // The third-party label precedes the vendor rows only when at least one vendor claims the
        // item.
        if (!consentVendorsEmpty) {
            firstList.add(
                VendorAdapterItem(
                    type = 5,
                    vendorName = ConsentSdk.instance.getLocalization()?.thirdPartyVendors ?: ""
                )
            )
            secondListIndex++
        }
    }

    private fun addPublisherForSecondList(
        legIntVendorExists: Boolean,
        publisherEnabled: Boolean,
        legIntVendorsEmpty: Boolean
    ) {
        if (legIntVendorExists && publisherEnabled) {
            secondList.add(
                VendorAdapterItem(
                    type = 4,
                    vendorName = ConsentSdk.instance.getConfiguration()?.consentDataConfig?.publisher?.name
                        ?: "",
                    turned = ConsentSdk.instance.publisherTurnedForLegInt,
                    publisherTurned = ConsentSdk.instance.publisherTurnedForLegInt
                )
            )
            secondListIndex++
        }

        if (!legIntVendorsEmpty) {
            secondList.add(
                VendorAdapterItem(
                    type = 8,
                    vendorName = ConsentSdk.instance.getLocalization()?.thirdPartyVendors ?: ""
                )
            )
            secondListIndex++
        }
    }

    /**
     * Vendors are sorted with VendorComparator. turned reflects the stored vendor consents, and
     * publisherTurned reflects isVendorConsented.
     */
    private fun addVendorsClaimingConsent(vendors: List<Vendor>) {
        if (vendors.isNotEmpty()) {
            vendors.sortedWith(VendorComparator.comparator).forEach {
                firstList.add(
                    VendorAdapterItem(
                        type = 6,
                        vendorId = it.id,
                        vendorName = it.name ?: "",
                        isCustom = it.isCustom,
                        turned = ConsentSdk.instance.getVendorConsents().contains(it.id),
                        publisherTurned = ConsentSdk.instance.isVendorConsented(it)
                    )
                )
                secondListIndex++
            }
        }
        // Appends the whole section, including a lone publisher row when no vendor claims the
        // item.
        newVendorList.addAll(firstList)
    }

    /**
     * Mirrors addVendorsClaimingConsent, using the legitimate interest ids and
     * isVendorLegIntAccepted.
     */
    private fun addVendorsClaimingLegInt(vendors: List<Vendor>) {
        vendors.sortedWith(VendorComparator.comparator).forEach {
            secondList.add(
                VendorAdapterItem(
                    type = 6,
                    vendorId = it.id,
                    vendorName = it.name ?: "",
                    isCustom = it.isCustom,
                    turned = ConsentSdk.instance.getVendorLegitimateInterests().contains(it.id),
                    publisherTurned = ConsentSdk.instance.isVendorLegIntAccepted(it)
                )
            )
            secondListIndex++
        }
        newVendorList.addAll(secondList)
    }

    /**
     * Added after both sections, so neither counter includes it.
     */
    private fun addIabView() {
        newVendorList.add(VendorAdapterItem(type = 7))
    }

    /**
     * Switch visibility is cleared because only the header builders set it back to true.
     */
    private fun clearAllStartingVariables() {
        newVendorList.clear()
        firstList.clear()
        secondList.clear()

        firstListIndex = 0
        secondListIndex = 0

        consentSwitchVisibility = false
        consentInitialState = false
        legIntSwitchVisibility = false
        legIntInitialState = false
    }

    /**
     * Turning on adds itemId to the ConsentStore collection for itemType when absent, and tells
     * the vendor list only in that case. Turning off removes the id if present. The purpose list
     * is notified either way.
     */
    override fun onConsentStateChanged(state: Boolean) {
        if (itemId == -1) {
            return
        }

        if (itemType == -1) {
            return
        }

        if (state) {
            if (!ConsentStore.store.consentsFor(itemType).contains(itemId)) {
                ConsentStore.store.consentsFor(itemType).add(itemId)

                handleUIWhenPurposeAccepted(itemId, itemType)
            }
        } else {
            if (ConsentStore.store.consentsFor(itemType).contains(itemId)) {
                ConsentStore.store.consentsFor(itemType).remove(itemId)
            }
        }

        (activity as? ParentHomeScreen)?.notifyPurposeListPurposeAccepted(itemId, itemType)

        consentInitialState = state
        purposeDetailsAdapter?.setConsentState(state)
        // Turning on sets turned on every consent section row, including the publisher and label
        // rows. Turning off leaves those rows as they were.
        firstList.forEach {
            if (state) {
                it.turned = state
            }
        }
        // The refresh is posted so it runs after the current event finishes, not inside the
        // adapter's own callback. requireView and !! throw if the view or list is gone.
        requireView().findViewById<RecyclerView>(ViewIds.pmNewList)!!.apply {
            post(object : Runnable {
                override fun run() {
                    purposeDetailsAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Works on the SDK's legitimate interest ids. The vendor list is notified with type 103 on
     * every switch-on, even when the id was already present, and the purpose list is not notified.
     */
    override fun onLegIntStateChanged(state: Boolean) {
        if (itemId == -1) {
            return
        }
        if (itemType == -1) {
            return
        }

        if (state) {
            if (!ConsentSdk.instance.getLegIntIds().contains(itemId)) {
                ConsentSdk.instance.getLegIntIds().add(itemId)
            }
            handleUIWhenPurposeAccepted(itemId, 103)
        } else {
            if (ConsentSdk.instance.getLegIntIds().contains(itemId)) {
                ConsentSdk.instance.getLegIntIds().remove(itemId)
            }
        }

        legIntInitialState = state
        purposeDetailsAdapter?.setLegIntState(state)

        secondList.forEach {
            if (state) {
                it.turned = state
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.pmNewList)!!.apply {
            post(object : Runnable {
                override fun run() {
                    purposeDetailsAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Each tap flips visibility, and toggleList adds or removes that list's rows where they start:
     * the stored index, less the second list's own rows and the rows of a hidden first list.
     * listType 1 is the consent list and 2 is the legitimate interest list.
     */
    override fun onShowHideList(listType: Int) {
        when (listType) {
            1 -> {
                fistListVisible = !fistListVisible
                purposeDetailsAdapter?.toggleList(
                    firstList,
                    fistListVisible,
                    firstListIndex
                )
            }
            2 -> {
                secondListVisible = !secondListVisible
                // Worked example: three leading rows and four consent rows put the second header
                // at index 7 and secondList at 8 and 9, so secondListIndex is 10. With the first
                // section shown, the offset is 10 - 2 = 8. With it hidden, the offset is 8 - 4 =
                // 4.
                purposeDetailsAdapter?.toggleList(
                    secondList,
                    secondListVisible,
                    secondListIndex - secondList.size - if (fistListVisible) 0 else firstList.size
                )
            }
        }
    }

    /**
     * Forwards the id and list type unchanged to purposeVendorCallback.
     */
    override fun onItemNameClicked(
        id: Int,
        listType: Int
    ) {
        purposeVendorCallback.onItemSelected(id, listType)
    }

    override fun onBackClick() {
        activity?.onBackPressed()
    }

    /**
     * Does nothing unless the host activity is a ParentHomeScreen.
     */
    private fun handleUIWhenPurposeAccepted(purposeId: Int, purposeType: Int?) {
        (activity as? ParentHomeScreen)?.notifyVendorListPurposeAccepted(purposeId, purposeType)
    }

    /**
     * For codes 96 and 98, the consent switch starts on if the purpose is consented, or if the
     * publisher both locks and claims it (|| binds looser than &&). The legitimate interest switch
     * follows the same rule, but starts on whenever no consent data exists yet. Code 100 sets both
     * from the special feature ids. Other codes keep the current values, which are false after a
     * clear.
     */
    private fun setInitialSwitchStates() {
        when (itemListOf) {
            96, 98 -> {
                consentInitialState =
                    ConsentSdk.instance.getPurposeConsents().contains(itemId) || ConsentSdk.instance.getPublisherConfig()
                        ?.lockedPurposes?.contains(itemId) == true && ConsentSdk.instance.getPublisherConfig()?.purposes?.contains(itemId) == true
                if (ConsentSdk.instance.getConsentData() != null) {
                    legIntInitialState = ConsentSdk.instance.getLegIntIds().contains(itemId)
                        || ConsentSdk.instance.getPublisherConfig()
                            ?.lockedPurposes?.contains(itemId) == true
                        && ConsentSdk.instance.getPublisherConfig()?.legIntPurposes?.contains(itemId) == true
                } else {
                    legIntInitialState = true
                }
            }
            100 -> {
                consentInitialState = ConsentSdk.instance.getSpecialFeatureIds().contains(itemId)
                legIntInitialState = ConsentSdk.instance.getSpecialFeatureIds().contains(itemId)
            }
        }
    }

    /**
     * Ignores both arguments and always selects id -5 with list type 1.
     */
    override fun onPublisherClick(id: Int, listType: Int) {
        purposeVendorCallback.onItemSelected(-5, 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
