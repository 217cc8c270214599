/*
 * Shows the detail page for one vendor, or for the publisher when the id is -5, with consent and
 * legitimate-interest switches, three expandable lists of purposes and features, and a
 * device-storage disclosure section. A caller hands over the id through setData, which retries
 * until the fragment has a context and then runs handleVendors. handleVendors fills texts, builds
 * the three SwitchCategory lists from the SDK vendor list and sets the switches. onViewCreated
 * runs setupUi first, which creates the adapters and click handlers, then applyVariables, which
 * applies colours, texts and fonts and installs the switch listeners. Those listeners write into
 * ConsentSdk and ConsentStore collections and rebuild the lists. Disclosures load asynchronously;
 * disclosureLoaded and the progress bar's visibility let the loader's callback and the header
 * click meet in either order.
 */
package com.selmemex.mobilesdk.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.LayoutIds
import com.selmemex.mobilesdk.PrivacyStringIds
import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.components.adapters.DisclosureAdapter
import com.selmemex.mobilesdk.view.adapter.SwitchCategoryAdapter
import com.selmemex.mobilesdk.model.Disclosure
import com.selmemex.mobilesdk.model.Feature
import com.selmemex.mobilesdk.model.Purpose
import com.selmemex.mobilesdk.model.SpecialFeature
import com.selmemex.mobilesdk.model.SpecialPurpose
import com.selmemex.mobilesdk.model.SwitchCategory
import com.selmemex.mobilesdk.model.Vendor
import com.selmemex.mobilesdk.model.configuration.LangLocalization
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.ui.activity.ParentHomeScreen
import com.selmemex.mobilesdk.ui.activity.WebViewScreen
import com.selmemex.mobilesdk.util.ConsentStore
import com.selmemex.mobilesdk.util.DurationFormatter
import com.selmemex.mobilesdk.util.HtmlFormatter
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as the SwitchItemCallback for all three switch adapters (setupUi passes this), so row
 * toggles and row-name taps from any list arrive here.
 */
class VendorsDetailsScreen : BaseFragment(), SwitchCategoryAdapter.SwitchItemCallback {

    /**
     * Rows for the first section: the vendor's purposes (type 96) and special purposes (type 97),
     * or the publisher's purposes. The same list object is handed to firstAdapter on every update.
     */
    private val firstList = ArrayList<SwitchCategory>()
    /**
     * Rows for the legitimate-interest section, all with type 98, built from the vendor's or the
     * publisher's legIntPurposes.
     */
    private val secondList = ArrayList<SwitchCategory>()
    /**
     * Rows for the feature section: features (type 99), plus special features (type 100) for
     * vendors only.
     */
    private val thirdList = ArrayList<SwitchCategory>()

    /**
     * Holds the result of the last Vendor.getDisclosures callback and stays null until one
     * arrives; the disclosure header click reads it to choose between the list and the empty
     * message.
     */
    private var disclosuresList: List<Disclosure>? = null
    /**
     * Set to false by setDisclosureData before each fetch and to true inside its callback. While
     * false, a header click shows the progress bar instead of the list.
     */
    private var disclosureLoaded = false

    /**
     * Id of the entry on screen: -1 until handleVendors runs, -5 for the publisher, otherwise a
     * vendor id looked up in vendorsList. Both switch listeners and setSwitchesForVendor read it.
     */
    var itemId = -1
    /**
     * Stays -1 until a vendor is shown, when handleVendors sets it to 101. The consent switch
     * passes it as the key to ConsentStore.store.consentsFor.
     */
    var itemType = -1
    /**
     * -1 when setData received a null position. The consent switch listener ignores changes while
     * this is -1.
     */
    var itemPosition = -1

    /**
     * All four adapters stay null until setupUi runs with a context. Every update uses ?., so list
     * rebuilds before that only fill the backing lists.
     */
    private var firstAdapter: SwitchCategoryAdapter? = null
    private var secondAdapter: SwitchCategoryAdapter? = null
    private var thirdAdapter: SwitchCategoryAdapter? = null
    private var disclosureAdapter: DisclosureAdapter? = null



    override fun getLayout(): Int {
        return LayoutIds.lr_privacy_manager_fragment_vendors_details
    }

    /**
     * The adapter type picks the list and position picks the row: 96 and 97 both index firstList,
     * 99 and 100 both index thirdList, and any other type is ignored. Only the row's isTurned flag
     * flips before the whole list is pushed back. Nothing is written to the SDK's consent
     * collections here. A position outside the list throws IndexOutOfBoundsException.
     */
    override fun onSwitchItemClicked(position: Int, adapterType: Int, categoryId: Int) {
        when(adapterType) {
            96 -> {
                firstList[position].isTurned = !firstList[position].isTurned
                //update UI
                firstAdapter?.updateItems(firstList)
            }
            97 -> {
                firstList[position].isTurned = !firstList[position].isTurned
                //update UI
                firstAdapter?.updateItems(firstList)
            }
            98 -> {
                secondList[position].isTurned = !secondList[position].isTurned
                secondAdapter?.updateItems(secondList)
            }
            99 -> {
                thirdList[position].isTurned = !thirdList[position].isTurned
                thirdAdapter?.updateItems(thirdList)
            }
            100 -> {
                thirdList[position].isTurned = !thirdList[position].isTurned
                thirdAdapter?.updateItems(thirdList)
            }
        }
    }

    /**
     * Forwards the tap with its arguments reordered to type, id, position. Example: row 2 of a
     * type-96 list for purpose 7 arrives as (2, 96, 7) and is passed on as (96, 7, 2).
     */
    override fun onItemNameClicked(adapterPosition: Int, adapterType: Int, itemId: Int) {
       purposeVendorCallback.itemNameClicked(adapterType, itemId, adapterPosition)
    }

    /**
     * setupUi must run first, because applyVariables installs switch listeners whose list rebuilds
     * push data into the adapters that setupUi creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        applyVariables()
    }

    /**
     * Does nothing without a context. Otherwise it makes four independent passes: colours plus
     * switch setup from the UI config, texts from the localization, fonts from the global UI
     * config, and the progress-bar tint. A missing config section skips only its own pass.
     */
    private fun applyVariables() {
        val context: Context? = context
        if (context != null) {
            ConsentSdk.instance.getUiConfig()?.run {
                // requireView and !! throw if the view is missing. That holds here because this
                // runs from onViewCreated.
                val disclosureDescView = requireView().findViewById<TextView>(ViewIds.tvVdDisclosureDesc)!!
                ViewStyler.setTextColor(disclosureDescView, paragraphFontColor)
                (view?.findViewById<TextView>(ViewIds.tvVdDisclosureDesc)?.background?.current as? GradientDrawable)?.let {
                    ViewStyler.setDrawableColor(it, secondaryBackgroundColor)
                }
                (view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)?.background?.current as? GradientDrawable)?.let {
                    ViewStyler.setDrawableColor(it, secondaryBackgroundColor)
                }

                val titleView = requireView().findViewById<TextView>(ViewIds.pmTitleTv)!!

                ViewStyler.setTextColor(titleView, tabTitleFontColor)

                val titleDescView = view?.findViewById<TextView>(ViewIds.pmTitleDescTv)
                titleDescView?.let {
                    ViewStyler.setTextColor(it, paragraphFontColor)
                }

                // Only null and blank values are filtered out. Color.parseColor throws
                // IllegalArgumentException on any other string it cannot parse.
                if (backgroundColor.isNullOrBlank().not()) {
                    val backGround = requireView().findViewById<ConstraintLayout>(ViewIds.pmVdParentLayout)!!
                    backGround.setBackgroundColor(Color.parseColor(backgroundColor))
                }

                val legitimeInterestTv = view?.findViewById<TextView>(ViewIds.pmVdLegitimeInterestTv)
                legitimeInterestTv?.let {  ViewStyler.setTextColor(it, paragraphFontColor) }

                val nameTv = view?.findViewById<TextView>(ViewIds.pmVdNameTv)
                nameTv?.let {  ViewStyler.setTextColor(it, paragraphFontColor) }

                val vendorConsentTv = view?.findViewById<TextView>(ViewIds.pmVdVendorConsentTv)
                vendorConsentTv?.let {  ViewStyler.setTextColor(it, paragraphFontColor) }

                // The same view as nameTv above. It receives the back-arrow icon, picked by dark
                // mode, as its first icon, which pairs with the back navigation its click does in
                // setupUi.
                val tvVdNameTv = view?.findViewById<TextView>(ViewIds.pmVdNameTv)

                tvVdNameTv?.let {
                    ViewStyler.setIcons(
                        it,
                        if (ViewStyler.isDarkMode(context)) "arrow_left_white" else "arrow_left",
                        "no_icon"
                    )
                }

                // getCompoundDrawables returns left, top, right and bottom, so index 0 is the
                // arrow's slot. It is wrapped with DrawableCompat so the tint also applies on
                // older platforms.
                tvVdNameTv?.compoundDrawables?.takeIf { it.isNotEmpty() }?.get(0)?.let {
                    if (paragraphFontColor.isNullOrBlank().not()) {
                        DrawableCompat.setTint(DrawableCompat.wrap(it), Color.parseColor(paragraphFontColor))
                    }
                }

               val tvPurposeExplanationText = view?.findViewById<TextView>(ViewIds.pmPurposeExplanationText)
                tvPurposeExplanationText?.let { ViewStyler.setTextColor(it, paragraphFontColor) }

                // Each expandable header is a container that holds a child with the shared id
                // tvExpandTitle, so the child is looked up inside each container rather than from
                // the root view.
                view?.findViewById<View>(ViewIds.tvVdDisclosureExpandableTitle)?.run {
                    findViewById<TextView>(ViewIds.tvExpandTitle)?.run {
                        ViewStyler.setTextColor(this, paragraphFontColor)

                    }
                }

                view?.findViewById<View>(ViewIds.pmVdFirstExpandableTitle)?.run {
                    findViewById<TextView>(ViewIds.tvExpandTitle)?.run {
                        ViewStyler.setTextColor(this, paragraphFontColor)
                    }
                }

                view?.findViewById<View>(ViewIds.pmVdSecondExpandableTitle)?.run {
                    findViewById<TextView>(ViewIds.tvExpandTitle)?.run {
                        ViewStyler.setTextColor(this, paragraphFontColor)
                    }
                }

                view?.findViewById<View>(ViewIds.pmVdThirdExpandableTitle)?.run {
                    findViewById<TextView>(ViewIds.tvExpandTitle)?.run {
                        ViewStyler.setTextColor(this, paragraphFontColor)
                    }
                }

                val isDarkMode = ViewStyler.isDarkMode(context)

                val tvVdDisclosureEmptyListMessage = view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)
                tvVdDisclosureEmptyListMessage?.let { ViewStyler.setTextColor(it, paragraphFontColor) }

                val vendorConsentSwitch = view?.findViewById<SwitchCompat>(ViewIds.pmVdVendorConsentSwitch)
                vendorConsentSwitch?.let { ViewStyler.setSwitchStyle(it, isDarkMode, context) }

                val legitimateInterestSwitch = view?.findViewById<SwitchCompat>(ViewIds.pmVdLegitimateInterestSwitch)
                legitimateInterestSwitch?.let { ViewStyler.setSwitchStyle(it, isDarkMode, context) }

                setSwitchesForPublisher()

                // matched against the fragment's own id
                val vendor = ConsentSdk.instance.getVendorList()?.vendorsList?.find {
                    // The vendor shown is itemId; the fragment's own id is its container view's id.
                    it.id == itemId
                }
                vendor?.let {
                    setSwitchesForVendor(it)
                }

                // These listeners are attached after the initial isChecked assignments above, so
                // those assignments do not reach them. Later assignments in setSwitchState, from
                // handleVendors, do reach them whenever the checked value changes.
                val legitimateInterestSwitchListener = view?.findViewById<SwitchCompat>(ViewIds.pmVdLegitimateInterestSwitch)
                legitimateInterestSwitchListener?.let {
                    // For the publisher, the flag is stored on every change and all three lists
                    // are rebuilt. For a vendor, checking adds itemId once and marks its
                    // legitimate-interest purposes. Example: vendor 42 with legIntPurposes [2, 7]
                    // adds 42 to the vendor set, adds 2 and 7 to getLegIntIds, and rebuilds the
                    // second list so both rows read turned. Unchecking only removes 42 and leaves
                    // getLegIntIds and the rows as they were.
                    it.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (itemId == -5) {
                            ConsentSdk.instance.setPublisherLegIntConsent(isChecked)
                            if (isChecked) {
                                handleUIWhenVendorLegIntAccepted(-5)
                            }
                            prepareListsForPublisher()
                        } else {
                            if (isChecked) {
                                if (!ConsentSdk.instance.getVendorLegitimateInterests().contains(itemId)) {
                                    ConsentSdk.instance.getVendorLegitimateInterests().add(itemId)
                                    handleUIWhenVendorLegIntAccepted(itemId)
                                    prepareSecondList(itemId)
                                }
                            } else {
                                if (ConsentSdk.instance.getVendorLegitimateInterests().contains(itemId)) {
                                    ConsentSdk.instance.getVendorLegitimateInterests().remove(itemId)
                                }
                            }
                        }
                    }
                }

                val vendorAcceptSwitchListener = view?.findViewById<SwitchCompat>(ViewIds.pmVdVendorConsentSwitch)
                vendorAcceptSwitchListener?.let {
                    it.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (itemPosition != -1 && itemId != -1) {
                            if (itemId == -5) {
                                ConsentSdk.instance.setPublisherConsent(isChecked)
                                if (isChecked) {
                                    handleUIWhenVendorAccepted(itemId)
                                }
                                prepareListsForPublisher()
                            } else {
                                // The vendor path writes through
                                // ConsentStore.store.consentsFor(itemType) with itemType 101,
                                // while setSwitchesForVendor reads ConsentSdk.getVendorConsents.
                                // The contains checks keep each id in the collection at most once.
                                // A check rebuilds the first and third lists, and an uncheck
                                // rebuilds nothing.
                                if (isChecked) {
                                    if (!ConsentStore.store.consentsFor(itemType).contains(itemId)) {
                                        ConsentStore.store.consentsFor(itemType).add(itemId)
                                        handleUIWhenVendorAccepted(itemId)
                                        prepareFirstList(itemId)
                                        prepareThirdList(itemId)
                                    }
                                } else {
                                    if (ConsentStore.store.consentsFor(itemType).contains(itemId)) {
                                        ConsentStore.store.consentsFor(itemType).remove(itemId)
                                    }
                                }
                            }
                        }
                    }
                }

                // The policy link and the divider take the accent colour, while most other texts
                // above use paragraphFontColor.
                val tvViewPrivacyPolicyLink = view?.findViewById<TextView>(ViewIds.pmVdViewPrivacyPolicyLink)
                tvViewPrivacyPolicyLink?.let {
                    ViewStyler.setTextColor(
                        it,
                        ConsentSdk.instance.getUiConfig()?.accentFontColor
                    )
                }

                val dividerView = view?.findViewById<View>(ViewIds.dividerView)
                dividerView?.let { ViewStyler.setDividerColor(it, ConsentSdk.instance.getUiConfig()?.accentFontColor) }
            }

            // Fills the fixed labels. A missing localized string becomes an empty text through
            // orEmpty, except viewPrivacyPolicy, which is passed to setLinkText unchanged.
            ConsentSdk.instance.getLocalization()?.let {
               val tvPurposeExplanationText = view?.findViewById<TextView>(ViewIds.pmPurposeExplanationText)
               tvPurposeExplanationText?.let { it1 ->
                   it1.text = getString(PrivacyStringIds.star_at_start, it.iabExplanation.orEmpty())
               }

               view?.findViewById<View>(ViewIds.tvVdDisclosureExpandableTitle)?.run {
                   findViewById<TextView>(ViewIds.tvExpandTitle)?.run {
                       text = it.deviceStorageDisclosure.orEmpty()
                   }
               }

                view?.findViewById<View>(ViewIds.pmVdFirstExpandableTitle)?.run {
                    findViewById<TextView>(ViewIds.tvExpandTitle)?.run {
                        text = it.vendorDetailsRequiringConsentFor.orEmpty()
                    }
                }

                view?.findViewById<View>(ViewIds.pmVdSecondExpandableTitle)?.run {
                    findViewById<TextView>(ViewIds.tvExpandTitle)?.run  {
                        text = it.vendorDetailsClaimingLegitimateInterestFor.orEmpty()
                    }
                }

                view?.findViewById<View>(ViewIds.pmVdThirdExpandableTitle)?.run {
                    findViewById<TextView>(ViewIds.tvExpandTitle)?.run {
                        text = it.vendorDetailsSupportingFeature.orEmpty()
                    }
                }

                val tvVdVendorConsentTv = view?.findViewById<TextView>(ViewIds.pmVdVendorConsentTv)
                tvVdVendorConsentTv?.let { it1 ->
                    it1.text = it.consent.orEmpty()
                }

                val tvPmVdLegitimeInterestTv = view?.findViewById<TextView>(ViewIds.pmVdLegitimeInterestTv)
                tvPmVdLegitimeInterestTv?.let { it1 ->
                    it1.text = it.legitimateInterest.orEmpty()
                }

                val tvVdViewPrivacyPolicyLink = view?.findViewById<TextView>(ViewIds.pmVdViewPrivacyPolicyLink)
                tvVdViewPrivacyPolicyLink?.let { it1 ->
                    ViewStyler.setLinkText(it1, it.viewPrivacyPolicy)
                }

                // The message shown when a vendor's disclosure list comes back empty.
                val vendorConsentTvNote = view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)
                vendorConsentTvNote?.let { it1 -> it1.text = it.deviceStorageDisclosureNote.orEmpty() }
            }

            // The title, the vendor name and the four expandable headers get the bold font, the
            // policy link gets semi-bold, and the descriptions get regular. A missing font name is
            // passed through as null.
            ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.run {
                 val tvTitle = view?.findViewById<TextView>(ViewIds.pmTitleTv)
                    tvTitle?.let { it1 ->
                        ViewStyler.setFontFamily(it1, androidCustomFont?.androidBoldFontName)
                    }

                 val tvTitleDec = view?.findViewById<TextView>(ViewIds.pmTitleDescTv)
                    tvTitleDec?.let { it1 ->
                        ViewStyler.setFontFamily(it1, androidCustomFont?.androidRegularFontName)
                    }

                val tvVdNameTv = view?.findViewById<TextView>(ViewIds.pmVdNameTv)
                   tvVdNameTv?.let { it1 ->
                        ViewStyler.setFontFamily(it1, androidCustomFont?.androidBoldFontName)
                    }

                val tvVdViewPrivacyPolicyLink = view?.findViewById<TextView>(ViewIds.pmVdViewPrivacyPolicyLink)
                    tvVdViewPrivacyPolicyLink?.let { it1 ->
                        ViewStyler.setFontFamily(it1, androidCustomFont?.androidSemiBoldFontName)
                    }

                val tvVdVendorConsentTv = view?.findViewById<TextView>(ViewIds.pmVdVendorConsentTv)
                    tvVdVendorConsentTv?.let { it1 ->
                        ViewStyler.setFontFamily(it1, androidCustomFont?.androidRegularFontName)
                    }

                val tvVdLegitimeInterestTv = view?.findViewById<TextView>(ViewIds.pmVdLegitimeInterestTv)
                    tvVdLegitimeInterestTv?.let { it1 ->
                        ViewStyler.setFontFamily(it1, androidCustomFont?.androidRegularFontName)
                    }

                val tvVdDisclosureExpandableTitle = view?.findViewById<View>(ViewIds.tvVdDisclosureExpandableTitle)
                tvVdDisclosureExpandableTitle?.findViewById<TextView>(ViewIds.tvExpandTitle)?.let {
                    ViewStyler.setFontFamily(it, androidCustomFont?.androidBoldFontName)
                }

                view?.findViewById<View>(ViewIds.pmVdFirstExpandableTitle)?.findViewById<TextView>(ViewIds.tvExpandTitle)?.let {
                    ViewStyler.setFontFamily(it, androidCustomFont?.androidBoldFontName)
                }

                view?.findViewById<View>(ViewIds.pmVdSecondExpandableTitle)?.findViewById<TextView>(ViewIds.tvExpandTitle)?.let {
                    ViewStyler.setFontFamily(it, androidCustomFont?.androidBoldFontName)
                }

                view?.findViewById<View>(ViewIds.pmVdThirdExpandableTitle)?.findViewById<TextView>(ViewIds.tvExpandTitle)?.let {
                    ViewStyler.setFontFamily(it, androidCustomFont?.androidBoldFontName)
                }

               val tvPurposeExplanationText = view?.findViewById<TextView>(ViewIds.pmPurposeExplanationText)
                tvPurposeExplanationText?.let { it1 ->
                    ViewStyler.setFontFamily(it1, androidCustomFont?.androidRegularFontName)
                }

                val tvDisclosureDesc = view?.findViewById<TextView>(ViewIds.tvVdDisclosureDesc)
                tvDisclosureDesc?.let { it1 ->
                    ViewStyler.setFontFamily(it1, androidCustomFont?.androidRegularFontName)
                }

                val tvDisclosureEmptyListMessage = view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)
                tvDisclosureEmptyListMessage?.let { it1 ->
                    ViewStyler.setFontFamily(it1, androidCustomFont?.androidRegularFontName)
                }
            }

            // Tints the spinner shown while disclosures are still loading after a header tap.
            ConsentSdk.instance.getUiConfig()?.let { config ->
                requireView().findViewById<ProgressBar>(ViewIds.pbDisclosure)!!.indeterminateDrawable?.let {
                    if (config.accentFontColor.isNullOrBlank().not()) {
                        DrawableCompat.setTint(DrawableCompat.wrap(it), Color.parseColor(config.accentFontColor))
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch. Each id in the vendor's legIntPurposes becomes a row only if
     * purposesList holds a purpose with that id; other ids are skipped. A row reads turned when
     * its id is in getLegIntIds. An unknown vendor id leaves the list empty, and
     * setSecondAdapterData then hides the section.
     */
    internal fun prepareSecondList(vendorId: Int) {
        val vendor = ConsentSdk.instance.getVendorList()?.vendorsList?.find {
            it.id == vendorId
        }
        secondList.clear()
        vendor?.legIntPurposes?.let {
            it.forEach {
                var req = ConsentSdk.instance.getVendorList()?.purposesList?.find { p ->
                    p.id == it
                }

                req?.run {
                    // Row titles use the name translated to the current language, or an empty
                    // string when there is none.
                    var titleTranslated = getTranslated(ConsentSdk.instance.getCurrentLanguage())
                    var s = SwitchCategory(
                        this.id,
                        titleTranslated.name ?: "",
                        Purpose.Icons.getIconById(this.id),
                        ConsentSdk.instance.getLegIntIds().contains(this.id),
                        true,
                        98
                    )
                    secondList.add(s)
                }
            }
        }
        setSecondAdapterData()
    }

    /**
     * Purposes come first, then special purposes. Example: purposes [1, 3] and specialPurposes [1]
     * give rows purpose 1, purpose 3 and special purpose 1. The two id-1 rows differ only by type,
     * 96 or 97. Purpose rows read turned from getPurposeConsents, and special-purpose rows are
     * always built off with false as their fifth argument.
     */
    internal fun prepareFirstList(vendorId: Int) {
        val vendor = ConsentSdk.instance.getVendorList()?.vendorsList?.find {
            it.id == vendorId
        }

        firstList.clear()

        vendor?.purposes?.let {
            it.forEach {
                var req = ConsentSdk.instance.getVendorList()?.purposesList?.find { p ->
                    p.id == it
                }

                req?.run {
                    var titleTranslated = getTranslated(ConsentSdk.instance.getCurrentLanguage())
                    var s = SwitchCategory(
                        this.id,
                        titleTranslated.name ?: "",
                        Purpose.Icons.getIconById(this.id),
                        ConsentSdk.instance.getPurposeConsents().contains(this.id),
                        true,
                        96
                    )
                    firstList.add(s)
                }
            }
        }

        vendor?.specialPurposes?.let {
            it.forEach {
                var req = ConsentSdk.instance.getVendorList()?.specialPurposesList?.find { p ->
                    p.id == it
                }

                req?.run {
                    var titleTranslated = getTranslated(ConsentSdk.instance.getCurrentLanguage())
                    var s = SwitchCategory(
                        this.id,
                        titleTranslated.name ?: "",
                        SpecialPurpose.Icons.getIconById(this.id),
                        false,
                        false,
                        97
                    )
                    firstList.add(s)
                }
            }
        }

        setFirstAdapterData()
    }

    /**
     * Features are always built off with type 99. Special features read turned from
     * getSpecialFeatureIds, use type 100 and carry true as their fifth argument, like the purpose
     * rows.
     */
    internal fun prepareThirdList(vendorId: Int) {
        val vendor = ConsentSdk.instance.getVendorList()?.vendorsList?.find {
            it.id == vendorId
        }

        thirdList.clear()

        vendor?.features?.let {
            it.forEach {
                val req = ConsentSdk.instance.getVendorList()?.featuresList?.find { p ->
                    p.id == it
                }

                req?.run {
                    val titleTranslated = getTranslated(ConsentSdk.instance.getCurrentLanguage())
                    val s = SwitchCategory(
                        this.id,
                        titleTranslated.name ?: "",
                        Feature.Icons.getIconById(this.id),
                        false,
                        false,
                        99
                    )

                    thirdList.add(s)
                }
            }
        }

        vendor?.specialFeatures?.let {
            it.forEach {
                val req = ConsentSdk.instance.getVendorList()?.specialFeaturesList?.find { p ->
                    p.id == it
                }

                req?.run {
                    val titleTranslated = getTranslated(ConsentSdk.instance.getCurrentLanguage())
                    val s = SwitchCategory(
                        this.id,
                        titleTranslated.name ?: "",
                        SpecialFeature.Icons.getIconById(this.id),
                        ConsentSdk.instance.getSpecialFeatureIds().contains(this.id),
                        true,
                        100
                    )

                    thirdList.add(s)
                }
            }
        }

        setThirdAdapterData()
    }

    /**
     * Builds the publisher's lists from its configured purposes, legIntPurposes and features;
     * special purposes and special features are never added. Each list is pushed to its adapter as
     * soon as it is filled. The eighth argument marks a purpose row as locked when lockedContains
     * finds its id. Without a context the lists are not touched.
     */
    internal fun prepareListsForPublisher() {
        context?.let {
            firstList.clear()
            secondList.clear()
            thirdList.clear()

            ConsentSdk.instance.getPublisherConfig()?.purposes?.let {
                it.forEach {
                    val req = ConsentSdk.instance.getVendorList()?.purposesList?.find { p -> p.id == it }
                    val locked = lockedContains(it)
                    req?.run {
                        val titleTranslated = getTranslated(ConsentSdk.instance.getCurrentLanguage())
                        val s = SwitchCategory(
                            this.id,
                            titleTranslated.name ?: "",
                            Purpose.Icons.getIconById(this.id),
                            ConsentSdk.instance.getPurposeConsents().contains(this.id),
                            true,
                            96,
                            false,
                            locked
                        )

                        firstList.add(s)
                    }
                }
            }
            setFirstAdapterData()

            ConsentSdk.instance.getPublisherConfig()?.legIntPurposes?.let {
                it.forEach {
                    val req = ConsentSdk.instance.getVendorList()?.purposesList?.find { p -> p.id == it }
                    val locked = lockedContains(it)
                    req?.run {
                        var titleTranslated = getTranslated(ConsentSdk.instance.getCurrentLanguage())
                        var s = SwitchCategory(
                            this.id,
                            titleTranslated.name ?: "",
                            Purpose.Icons.getIconById(it),
                            ConsentSdk.instance.getLegIntIds().contains(this.id),
                            true,
                            98,
                            false,
                            locked
                        )

                        secondList.add(s)
                    }
                }
            }
            setSecondAdapterData()

            ConsentSdk.instance.getPublisherConfig()?.features?.let {
                it.forEach {
                    val req = ConsentSdk.instance.getVendorList()?.featuresList?.find { p ->
                        p.id == it
                    }

                    req?.run {
                        var titleTranslated = getTranslated(ConsentSdk.instance.getCurrentLanguage())
                        var s = SwitchCategory(
                            this.id,
                            titleTranslated.name ?: "",
                            Feature.Icons.getIconById(this.id),
                            false,
                            false,
                            99
                        )

                        thirdList.add(s)
                    }
                }
            }

            setThirdAdapterData()
        }
    }

    /**
     * Returns false whenever any link of the configuration chain, or the locked list itself, is
     * missing.
     */
    private fun lockedContains(purposeId: Int): Boolean {
        return ConsentSdk.instance.getConfiguration()?.consentDataConfig?.publisher?.lockedPurposes?.contains(purposeId) ?: false
    }

    /**
     * An empty first list hides its header together with the consent label and switch; a non-empty
     * one shows all three. This competes with setSwitchVisibility: in the vendor path
     * setSwitchesForVendor runs after prepareFirstList and so decides, while in the publisher path
     * prepareListsForPublisher runs last and the list's emptiness decides.
     */
    private fun setFirstAdapterData() {
        firstList.isEmpty().let {
            var visibility = if (it) View.GONE else View.VISIBLE
            view?.findViewById<View>(ViewIds.pmVdFirstExpandableTitle)?.run {
                this.visibility = visibility
            }

            view?.findViewById<TextView>(ViewIds.pmVdVendorConsentTv)?.run {
                this.visibility = visibility
            }

            view?.findViewById<SwitchCompat>(ViewIds.pmVdVendorConsentSwitch)?.run {
                this.visibility = visibility
            }
        }

        firstAdapter?.updateItems(firstList)
    }

    /**
     * Both branches apply the same computed visibility to the legitimate-interest switch, its
     * label and the header. The legitimate-interest switch's visibility is set only here, so it
     * depends only on whether this list is empty.
     */
    private fun setSecondAdapterData() {
        secondList.isEmpty().let {
            var visibility = if (!it) View.VISIBLE else View.GONE

            if (it) {
                view?.findViewById<SwitchCompat>(ViewIds.pmVdLegitimateInterestSwitch).run {
                    this?.visibility = visibility
                }

                view?.findViewById<TextView>(ViewIds.pmVdLegitimeInterestTv)?.run {
                    this.visibility = visibility
                }

                view?.findViewById<View>(ViewIds.pmVdSecondExpandableTitle)?.run {
                    this.visibility = visibility
                }
            } else {
                view?.findViewById<SwitchCompat>(ViewIds.pmVdLegitimateInterestSwitch).run {
                    this?.visibility = visibility
                }

               view?.findViewById<TextView>(ViewIds.pmVdLegitimeInterestTv)?.run {
                   this.visibility = visibility
               }

                view?.findViewById<View>(ViewIds.pmVdSecondExpandableTitle)?.run {
                    this.visibility = visibility
                }

            }
        }

        secondAdapter?.updateItems(secondList)
    }

    /**
     * Only the header is shown or hidden; the third RecyclerView's own visibility is left to the
     * header's click toggle.
     */
    private fun setThirdAdapterData() {
        view?.findViewById<View>(ViewIds.pmVdThirdExpandableTitle)?.run {
            this.visibility = if (thirdList.isEmpty()) View.GONE else View.VISIBLE
        }

        thirdAdapter?.updateItems(thirdList)
    }

    /**
     * Names flagged as custom, including the publisher's, are shown as they are; any other name
     * goes through the asterisk string resource.
     */
    private fun setNameAndPolicy(name: String?, isCustom: Boolean, url: String?) {
        view?.findViewById<TextView>(ViewIds.pmVdNameTv)?.run {
            text = if (isCustom) name else getString(PrivacyStringIds.asterisk, name)
        }


        view?.findViewById<TextView>(ViewIds.pmVdViewPrivacyPolicyLink)?.run {
            // Each call replaces the previous listener, so the link opens the URL of the entry
            // shown last. A null URL is still put into the privacy_url extra.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val i = Intent(activity, WebViewScreen::class.java)
                    i.putExtra("privacy_url", url)
                    startActivity(i)
                }
            })
        }
    }

    /**
     * All three switch adapters are created with switchEnabled = false and the same colour and
     * fonts, with an empty string for a missing font name. The disclosure adapter also gets the
     * localization and the current language.
     */
    private fun setupUi() {
        context?.let {
            firstAdapter = SwitchCategoryAdapter(
                this,
                ConsentSdk.instance.getUiConfig()?.paragraphFontColor,
                switchEnabled = false,
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidBoldFontName ?: "",
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName ?: ""
            )
            secondAdapter = SwitchCategoryAdapter(
                this,
                ConsentSdk.instance.getUiConfig()?.paragraphFontColor,
                switchEnabled = false,
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidBoldFontName ?: "",
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName ?: ""
            )
            thirdAdapter = SwitchCategoryAdapter(
                this,
                ConsentSdk.instance.getUiConfig()?.paragraphFontColor,
                switchEnabled = false,
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidBoldFontName ?: "",
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName ?: ""
            )

            disclosureAdapter = DisclosureAdapter(
                ConsentSdk.instance.getUiConfig()?.paragraphFontColor,
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidBoldFontName ?: "",
                ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName ?: "",
                ConsentSdk.instance.getUiConfig()?.secondaryBackgroundColor,
                ConsentSdk.instance.getLocalization(),
                ConsentSdk.instance.getCurrentLanguage()
            )

            view?.findViewById<RecyclerView>(ViewIds.rvVdDisclosure)?.run {
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
                adapter = disclosureAdapter
            }

            view?.findViewById<RecyclerView>(ViewIds.pmVdFirstRv)?.run {
                adapter = firstAdapter
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
            }
            // Pushing the current lists also shows any rows already built by setData before the
            // adapters existed.
            firstAdapter?.updateItems(firstList)


            view?.findViewById<RecyclerView>(ViewIds.pmVdSecondRv)?.run {
               adapter = secondAdapter
               setHasFixedSize(false)
               isNestedScrollingEnabled = false
           }
            secondAdapter?.updateItems(secondList)


            view?.findViewById<RecyclerView>(ViewIds.pmVdThirdRv)?.run {
                adapter = thirdAdapter
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
            }
            thirdAdapter?.updateItems(thirdList)
        }

        // The vendor name carries the back arrow set in applyVariables, and tapping it asks the
        // activity to go back.
        requireView().findViewById<TextView>(ViewIds.pmVdNameTv)!!.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    activity?.onBackPressed()
                }
            })
        }

        // Once disclosures have loaded, a tap hides the spinner and toggles either the empty
        // message or the list, depending on whether disclosuresList is null or empty, and forces
        // the other one hidden. Before loading, the tap only shows the spinner. The callback in
        // setDisclosureData reads that visible spinner as a pending tap and opens the section when
        // the data arrives.
        view?.findViewById<View>(ViewIds.tvVdDisclosureExpandableTitle)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (disclosureLoaded) {
                        view?.findViewById<ProgressBar>(ViewIds.pbDisclosure)?.visibility = View.GONE
                        if (disclosuresList.isNullOrEmpty()) {
                            view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)?.visibility =
                                if (view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)?.visibility != View.VISIBLE) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            view?.findViewById<RecyclerView>(ViewIds.rvVdDisclosure)?.visibility = View.GONE
                        } else {
                            view?.findViewById<RecyclerView>(ViewIds.rvVdDisclosure)?.visibility =
                                if (view?.findViewById<RecyclerView>(ViewIds.rvVdDisclosure)?.visibility != View.VISIBLE) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)?.visibility = View.GONE
                        }
                    } else {
                        view?.findViewById<ProgressBar>(ViewIds.pbDisclosure)?.visibility = View.VISIBLE
                    }
                }
            })

        }

        // Any state other than VISIBLE, including INVISIBLE, counts as closed, so the first tap on
        // a list starting GONE opens it.
        view?.findViewById<View>(ViewIds.pmVdFirstExpandableTitle)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    view?.findViewById<RecyclerView>(ViewIds.pmVdFirstRv)?.run {
                        visibility = if (visibility != View.VISIBLE) View.VISIBLE else View.GONE
                    }
                }
            })

        }

        view?.findViewById<View>(ViewIds.pmVdSecondExpandableTitle)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    view?.findViewById<RecyclerView>(ViewIds.pmVdSecondRv)?.run {
                        visibility = if (visibility != View.VISIBLE) View.VISIBLE else View.GONE
                    }
                }
            })

        }

        view?.findViewById<View>(ViewIds.pmVdThirdExpandableTitle)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    view?.findViewById<RecyclerView>(ViewIds.pmVdThirdRv)?.run {
                        visibility = if (visibility != View.VISIBLE) View.VISIBLE else View.GONE
                    }
                }
            })

        }
    }

    /**
     * Applies one visibility to the disclosure list, header, description and empty message. It is
     * used with GONE for the publisher and for vendors without cookie data. The progress bar is
     * not touched.
     */
    private fun toggleDisclosure(visibility: Int) {
        view?.findViewById<RecyclerView>(ViewIds.rvVdDisclosure)?.run {
            this.visibility = visibility
        }

        view?.findViewById<View>(ViewIds.tvVdDisclosureExpandableTitle)?.run {
            this.visibility = visibility
        }

        view?.findViewById<TextView>(ViewIds.tvVdDisclosureDesc)?.run {
            this.visibility = visibility
        }

        view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)?.run {
            this.visibility = visibility
        }
    }

    /**
     * Has an effect only when the host activity is a ParentHomeScreen. It tells both of that
     * activity's lists about the id.
     */
    internal fun handleUIWhenVendorAccepted(id: Int) {
        (activity as? ParentHomeScreen)?.notifyPurposeListVendorAccepted(id)
        (activity as? ParentHomeScreen)?.notifyVendorListVendorAccepted(id)
    }


    /**
     * For the publisher (-5), the ids come from the publisher config's legIntPurposes; for a
     * vendor, from that vendor's legIntPurposes. In both cases only ids found in purposesList are
     * added to getLegIntIds. Nothing is ever removed here, and an unknown vendor id adds nothing.
     */
    internal fun handleUIWhenVendorLegIntAccepted(id: Int) {
        if (id == -5) {
            ConsentSdk.instance.getPublisherConfig()?.legIntPurposes?.let {
                it.forEach {
                  val purpose = ConsentSdk.instance.getVendorList()?.purposesList?.find { p ->
                        p.id == it
                    }
                    purpose?.let {
                        ConsentSdk.instance.getLegIntIds().add(it.id)
                    }
                }
            }
        } else {
            ConsentSdk.instance.getVendorList()?.vendorsList?.find {
                it.id == id
            }?.let {
                it.legIntPurposes?.let {
                    it.forEach {
                         val purpose = ConsentSdk.instance.getVendorList()?.purposesList?.find { p ->
                            p.id == it
                        }
                        purpose?.let {
                            ConsentSdk.instance.getLegIntIds().add(it.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Switch state comes from itemId, not vendor.id, so itemId must already hold this vendor's id,
     * as handleVendors ensures by setting it first. Only consentAvailable affects visibility,
     * because setSwitchVisibility touches only the consent views.
     */
    private fun setSwitchesForVendor(vendor: Vendor) {
        val consentAvailable = ConsentSdk.instance.showVendorConsentFor(vendor)
        val legIntAvailable = ConsentSdk.instance.showLegIntFor(vendor)
        setSwitchState(ConsentSdk.instance.getVendorConsents().contains(itemId), ConsentSdk.instance.getVendorLegitimateInterests().contains(itemId))
        setSwitchVisibility(consentAvailable, legIntAvailable)
    }

    private fun setSwitchesForPublisher() {
        val consentAvailable = ConsentSdk.instance.showVendorConsentSwitch()
        val legIntAvailable = ConsentSdk.instance.showLegIntSwitch()
        val accepted = ConsentSdk.instance.isPublisherConsent()
        val legIntAccepted = ConsentSdk.instance.publisherTurnedForLegInt
        setSwitchVisibility(consentAvailable, legIntAvailable)
        setSwitchState(accepted, legIntAccepted)
    }

    private fun setSwitchVisibility(consent: Boolean, legitimateInterest: Boolean) {
        view?.findViewById<SwitchCompat>(ViewIds.pmVdVendorConsentSwitch)?.run {
            this.visibility = if (consent) View.VISIBLE else View.GONE
        }

        view?.findViewById<TextView>(ViewIds.pmVdVendorConsentTv)?.run {
            this.visibility = if (consent) View.VISIBLE else View.GONE
        }
    }

    /**
     * Setting isChecked from code fires an attached OnCheckedChangeListener whenever the value
     * changes, so a call made after applyVariables can run the listener bodies above.
     */
    private fun setSwitchState(consent: Boolean, legInt: Boolean) {
        view?.findViewById<SwitchCompat>(ViewIds.pmVdVendorConsentSwitch)?.run {
            isChecked = consent
        }

        view?.findViewById<SwitchCompat>(ViewIds.pmVdLegitimateInterestSwitch)?.run {
            isChecked = legInt
        }
    }

    /**
     * Example: cookieMaxAgeSeconds 86400 gives a line break, the localized max-age label, a space,
     * the DurationFormatter output for 86400 in the current language's locale, and a full stop.
     * Zero or a negative value leaves descText empty, so the text ends in a bare space.
     * usesNonCookieAccess true or null picks the "true" string. The caller passes only vendors
     * whose two fields are both non-null.
     */
    private fun setDisclosureDescription(vendor: Vendor?, localization: LangLocalization) {
        var descText: String = ""
        var duration = vendor?.cookieMaxAgeSeconds ?: 0L
        if (duration > 0L) {
            descText =
                "\n" + localization.cookieMaxAgeSeconds + " " + DurationFormatter(
                    run {
                        // Locale.forLanguageTag exists only from API 21, so older platforms fall
                        // back to English.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Locale.forLanguageTag(ConsentSdk.instance.getCurrentLanguage())
                        } else {
                            Locale.ENGLISH
                        }
                    }
                ).format(duration) + "."
        }

        requireView().findViewById<TextView>(ViewIds.tvVdDisclosureDesc)!!.run {
            visibility = View.VISIBLE
            text = (if (vendor?.usesNonCookieAccess != false) localization.usesNonCookieAccessTrue else localization.usesNonCookieAccessFalse) + " " + descText
        }
    }

    /**
     * The header is shown only when the vendor has a non-blank deviceStorageDisclosureUrl. The
     * list and the empty message start hidden, and disclosureLoaded is reset before the fetch, so
     * taps made before the callback show the spinner.
     */
    private fun setDisclosureData(vendor: Vendor?) {
        requireView().findViewById<View>(ViewIds.tvVdDisclosureExpandableTitle)!!.run {
            this.visibility = if (vendor?.deviceStorageDisclosureUrl.isNullOrBlank().not()) View.VISIBLE else View.GONE
        }

        requireView().findViewById<RecyclerView>(ViewIds.rvVdDisclosure)!!.run {
            this.visibility = View.GONE
        }

        view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)?.run {
            this.visibility = View.GONE
        }

        disclosureLoaded = false

        // The callback stores the result and marks loading done. If the spinner is visible, a tap
        // is pending, so it hides the spinner and opens the list or the empty message. Without a
        // pending tap a non-empty result only fills the adapter, and an empty one changes no view.
        // All view access is null-tolerant in case the view is already gone.
        vendor?.getDisclosures {
            disclosureLoaded = true
            this.disclosuresList = it

            if (it.isNotEmpty()) {
                if (view?.findViewById<ProgressBar>(ViewIds.pbDisclosure)?.visibility == View.VISIBLE) {
                    view?.findViewById<ProgressBar>(ViewIds.pbDisclosure)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(ViewIds.rvVdDisclosure)?.run {
                        this.visibility = if (view?.findViewById<RecyclerView>(ViewIds.rvVdDisclosure)?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                    }

                    view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)?.run {
                        this.visibility = View.GONE
                    }
                }

                disclosureAdapter?.updateItems(it)
            } else {
                if (view?.findViewById<ProgressBar>(ViewIds.pbDisclosure)?.visibility == View.VISIBLE) {
                    view?.findViewById<ProgressBar>(ViewIds.pbDisclosure)?.visibility = View.GONE
                    view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)?.run {
                        this.visibility = if (view?.findViewById<TextView>(ViewIds.tvVdDisclosureEmptyListMessage)?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                    }

                    view?.findViewById<RecyclerView>(ViewIds.rvVdDisclosure)?.run {
                        this.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Records id and position first, because the switch listeners and setSwitchesForVendor read
     * itemId and itemPosition. The publisher path hides the disclosure section and takes its name
     * and policy URL from the configuration. The vendor path looks the id up in vendorsList.
     */
    private fun handleVendors(id: Int, position: Int?) {
        itemId = id
        itemPosition = position ?: -1
        if (id == -5) { // -5 stands for the publisher entry
            toggleDisclosure(View.GONE)

            ConsentSdk.instance.getLocalization()?.let {
                view?.findViewById<TextView>(ViewIds.pmTitleTv)?.run {
                    text = it.publisherDetailsTitle.orEmpty()
                }

                view?.findViewById<TextView>(ViewIds.pmTitleDescTv)?.run  {
                    // Falls back to the html_break_point string followed by the
                    // legitimate-interest note when no description is configured.
                    // LinkMovementMethod makes links in the formatted HTML respond to taps.
                    text = HtmlFormatter.format(
                        it.publisherDetailsDescription
                            ?: (getString(PrivacyStringIds.html_break_point) + it.legitimateInterestNote)
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }

            ConsentSdk.instance.getConfiguration()?.consentDataConfig?.publisher?.let {
                val name = it.name ?: ""
                setNameAndPolicy(
                    name,
                    true,
                    it.policyUrl
                )
            }
            // The switch state is set before the lists are rebuilt, so the first list's emptiness
            // has the last word on the consent switch's visibility (see setFirstAdapterData).
            setSwitchesForPublisher()
            prepareListsForPublisher()
        } else {
            val vendor = ConsentSdk.instance.getVendorList()?.vendorsList?.find {
                it.id == id
            }

            ConsentSdk.instance.getLocalization()?.let {
                view?.findViewById<TextView>(ViewIds.pmTitleTv)?.run {
                    text = it.vendorsDetailsTitle.orEmpty()
                }

                view?.findViewById<TextView>(ViewIds.pmTitleDescTv)?.run {
                    text = HtmlFormatter.format(
                        it.vendorsDetailsDescription
                            ?: (getString(PrivacyStringIds.html_break_point) + it.legitimateInterestNote)
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }

                // The disclosure description and the loader run only when both cookie fields are
                // present; otherwise the whole disclosure section is hidden.
                if (vendor?.cookieMaxAgeSeconds != null && vendor.usesNonCookieAccess != null) {
                    setDisclosureDescription(vendor, it)
                    setDisclosureData(vendor)
                } else {
                    toggleDisclosure(View.GONE)
                }
            }

            // For an id with no matching vendor, only the title and description change; the name,
            // the lists and the switches keep what they showed before.
            vendor?.let {
                setNameAndPolicy(
                    it.name,
                    it.isCustom,
                    it.policyUrl
                )
                prepareFirstList(id)
                prepareSecondList(id)
                prepareThirdList(id)
                // Set after the lists are built and before the switches are set, so the consent
                // listener finds 101 as its key by the time setSwitchState can fire it.
                itemType = 101
                ConsentSdk.instance.getVendorConsents().contains(id)
                setSwitchesForVendor(it)
            }
        }
    }

    /**
     * Entry point for callers. While the fragment has no context, it reposts itself every 100 ms
     * with no retry limit, through a Handler on the calling thread's looper. Once attached, it
     * shows the entry at once.
     */
    fun setData(id: Int, position: Int?) {
        if (context == null) {
            Handler().postDelayed({ setData(id, position) }, 100)
        } else {
            handleVendors(id, position)
        }
    }
}
