/*
 * Shows the vendor consent list as rows in a RecyclerView and keeps each row's switch state in
 * step with the consent sets held by ConsentSdk.instance. onViewCreated builds the adapter first
 * and then fills vendorsList, which the adapter was given at construction. Row types are 1 for the
 * description header, 2 for the publisher row (id -5), 3 for each named vendor and 4 for the
 * footer. Switch clicks, the all-on/all-off action and the public notify methods update the SDK
 * sets and the row's turned flag, then refresh the adapter. Newly granted vendors are reported to
 * ParentHomeScreen.
 */
package com.selmemex.mobilesdk.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.LayoutIds
import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.model.VendorAdapterItem
import com.selmemex.mobilesdk.ui.activity.ParentHomeScreen
import com.selmemex.mobilesdk.util.VendorComparator
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.views.adapter.VendorsAdapter
import com.selmemex.mobilesdk.views.adapter.callback.VendorItemCallbacks
import com.selmemex.mobilesdk.views.adapter.callback.VendorListCallbacks

internal class VendorsListScreen() : BaseFragment(),
    VendorListCallbacks,
    VendorItemCallbacks {

    /**
     * Stays null when there is no context or no UI config, and every adapter call below is then
     * skipped.
     */
    private var vendorsAdapter: VendorsAdapter? = null
    /**
     * Positions in this list match adapter positions: onSwitchClicked indexes it directly, and
     * onPublisherSwitchClick expects the publisher row at index 1.
     */
    private val vendorsList = mutableListOf<VendorAdapterItem>()

    override fun getLayout(): Int = LayoutIds.lr_privacy_manager_fragment_vendors_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setAdapterData, which attaches vendorsAdapter to the RecyclerView;
        // reversed, a null adapter would be attached.
        applyVariables()
        setAdapterData()
    }

    private fun applyVariables() {
        context?.let { context ->
            ConsentSdk.instance.getUiConfig()?.apply {

                val backgroundColor = backgroundColor
                if (!backgroundColor.isNullOrBlank()) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse; only null or blank values are skipped.
                    requireView().findViewById<LinearLayout>(ViewIds.pmVlParentLayout)!!.setBackgroundColor(
                        Color.parseColor(backgroundColor)
                    )
                }

                // Falls back to an empty font name when any link of the custom font chain is
                // missing.
                val fontPath = ConsentSdk.instance.getConfiguration()
                    ?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName ?: ""
                vendorsAdapter = VendorsAdapter(
                    context,
                    vendorsList,
                    this@VendorsListScreen,
                    this@VendorsListScreen,
                    fontPath,
                    ConsentSdk.instance.getUiConfig()!!
                )
            }
        }
    }

    private fun handleUIWhenVendorAccepted(vendorId: Int) {
        (activity as? ParentHomeScreen)?.notifyPurposeListVendorAccepted(vendorId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setAdapterData() {
        requireView().findViewById<RecyclerView>(ViewIds.pmVlRecyclerView)!!.apply {
            // Keeps up to 20 off-screen row views ready for reuse instead of rebinding them.
            setItemViewCacheSize(20)
            setHasFixedSize(true)
        }
        requireView().findViewById<RecyclerView>(ViewIds.pmVlRecyclerView)!!.adapter =
            vendorsAdapter
        // Clearing first means a second call rebuilds the rows instead of appending duplicates.
        vendorsList.clear()
        // The name sort is a baseline: sortedWith is stable, so vendors that VendorComparator
        // ranks equal keep alphabetical order after the second sort.
        val list = ConsentSdk.instance.getVendorList()?.vendorsList?.sortedWith(compareBy { it.name })?.toList()

        // The header row uses id 9999, the same id as the footer, so lookups by id 9999 find this
        // header first.
        vendorsList.add(VendorAdapterItem(
            9999, ConsentSdk.instance.getLocalization()?.vendorsTabDescription, false, 1, false,false
        ))

        // Publisher row at index 1 with id -5; with no publisher config the fifth argument
        // defaults to true.
        vendorsList.add(
            VendorAdapterItem(
            -5, "", ConsentSdk.instance.isPublisherConsent(), 2, ConsentSdk.instance.getPublisherConfig()?.enabled ?: true, ConsentSdk.instance.isPublisherLegIntEnabled()
        ))
        
        list?.sortedWith(VendorComparator.comparator)?.forEach { vendor ->
            vendor.name?.let {
                vendorsList.add(
                    VendorAdapterItem(
                        vendor.id,
                        it,
                        ConsentSdk.instance.getVendorConsents().contains(vendor.id),
                        3,
                        vendor.isCustom,
                        ConsentSdk.instance.isVendorLegIntEnabled(vendor)
                    )
                )
            }
        }
        vendorsList.add(
            VendorAdapterItem(
                9999, "", false, 4, false,false
            )
        )
        // Passes the same list instance the adapter already holds, then redraws every row.
        vendorsAdapter?.updateItems(vendorsList)
        vendorsAdapter?.notifyDataSetChanged()
    }

    private fun setLabelText() {
        // The label offers revoking when all consent is given, otherwise granting, with an empty
        // string if localization is missing.
        val allVendorTurnedOn = ConsentSdk.instance.isAllConsentGiven()
        view?.findViewById<TextView>(ViewIds.pmVlConsentAllTv)?.let { textView ->
            if (allVendorTurnedOn) ViewStyler.applyText(
                textView,
                ConsentSdk.instance.getLocalization()?.revokeConsentToAll ?: ""
            )
            else ViewStyler.applyText(
                textView,
                ConsentSdk.instance.getLocalization()?.giveConsentToAll ?: ""
            )
        }
        vendorsAdapter?.notifyDataSetChanged()
    }

    override fun onConsentClick(turnOnAll: Boolean) {

        // The turned flag is set on every row, header and footer included, before the type filter
        // below.
        for (vendor in vendorsList) {
            vendor.turned = turnOnAll

            if (vendor.type != 2 && vendor.type != 3) continue
            // A disabled or missing publisher config leaves publisher consent untouched, although
            // the row's flag was already changed above.
            if (vendor.id == -5 && ConsentSdk.instance.getPublisherConfig()?.enabled != true) continue

            if (vendor.id == -5 && ConsentSdk.instance.getPublisherConfig()?.enabled == true) {
                ConsentSdk.instance.setPublisherConsent(
                    vendor.turned ?: false
                )
                // Only a grant is reported to the activity; a revoke is not.
                if (ConsentSdk.instance.isPublisherConsent()) {
                    handleUIWhenVendorAccepted(-5)
                }
                continue
            }

            if (turnOnAll) {
                // The contains check means each vendor is added and reported at most once per
                // grant.
                if (!ConsentSdk.instance.getVendorConsents().contains(vendor.id)) {
                    ConsentSdk.instance.getVendorConsents().add(vendor.id ?: 9999)
                    handleUIWhenVendorAccepted(vendor.id ?: 9999)
                }
            } else {
                if (ConsentSdk.instance.getVendorConsents().contains(vendor.id)) {
                    vendor.id?.let { ConsentSdk.instance.getVendorConsents().remove(it) }
                }
            }
        }
        vendorsAdapter?.updateItems(vendorsList)
        vendorsAdapter?.notifyDataSetChanged()
    }

    /**
     * Refreshes one row from the SDK after a vendor was accepted elsewhere, then updates the
     * label.
     */
    fun onVendorAcceptedNotifyVendorListScreen(vendorId: Int?) {
        val currentVendor = vendorsList.firstOrNull {
            it.id == vendorId
        }
        // The publisher row reads the publisher consent flag; other rows read membership in the
        // vendor consent set.
        if (currentVendor?.id == -5) {
            currentVendor.turned = ConsentSdk.instance.isPublisherConsent()
        } else {
            currentVendor?.turned = ConsentSdk.instance.getVendorConsents().contains(vendorId)
        }

        vendorsAdapter?.notifyItemChanged(vendorsList.indexOf(currentVendor))
        setLabelText()
    }

    override fun onSwitchClicked(adapterPosition: Int) {
        // adapterPosition must be a valid index into vendorsList; rows whose turned is null are
        // ignored entirely.
        val currentAdapterModel = vendorsList[adapterPosition]
        currentAdapterModel.turned?.let {
            currentAdapterModel.turned = !it
            vendorsAdapter?.notifyItemChanged(adapterPosition)

            // Here the publisher row (type 2) is also stored in the vendor consent set under id
            // -5, unlike onPublisherSwitchClick, which sets publisher consent.
            if (currentAdapterModel.type == 2 || currentAdapterModel.type == 3) {
                if (currentAdapterModel.turned == true) {
                    if (!ConsentSdk.instance.getVendorConsents().contains(currentAdapterModel.id)) {
                        ConsentSdk.instance.getVendorConsents().add(currentAdapterModel.id ?: 9999)
                        handleUIWhenVendorAccepted(currentAdapterModel.id ?: 9999)
                    }
                } else {
                    if (ConsentSdk.instance.getVendorConsents().contains(currentAdapterModel.id)) {
                        currentAdapterModel.id?.let { it1 ->
                            ConsentSdk.instance.getVendorConsents().remove(it1)
                        }
                    }
                }
            }
            setLabelText()
        }
    }

    // actionCode 96: purpose consent, 100: special feature, 103: purpose legitimate interest
    fun onPurposeAcceptedNotifyVendorListScreen(purposeId: Int?, actionCode: Int?) {
        // Every branch only grants consent and never removes any; matching vendors are added
        // without a contains check.
        if (actionCode == 96) {
            ConsentSdk.instance.getVendorList()?.vendorsList?.let { list ->
                list
                    .filter { vendor ->
                        vendor.purposes?.contains(purposeId) ?: false
                    }
                    .forEach { filteredVendor ->
                        ConsentSdk.instance.getVendorConsents().add(filteredVendor.id)
                        turnOnVendorSwitch(filteredVendor.id)
                    }
            }

            // The publisher row is switched on only when the SDK reports publisher consent for
            // this purpose.
            if (ConsentSdk.instance.isPublisherPurposeConsent(purposeId)) {
                ConsentSdk.instance.setPublisherConsent(true)
                turnOnVendorSwitch(-5)
            }

        } else if (actionCode == 100) {
            // Special features have no publisher step, only vendor rows are switched on.
            ConsentSdk.instance.getVendorList()?.vendorsList?.let { list ->
                list
                    .filter { vendor ->
                        vendor.specialFeatures?.contains(purposeId) ?: false
                    }
                    .forEach { filteredVendor ->
                        ConsentSdk.instance.getVendorConsents().add(filteredVendor.id)
                        turnOnVendorSwitch(filteredVendor.id)
                    }
            }
        } else if (actionCode == 103) {
            // Legitimate interest goes into its own set and changes no row switches, since rows
            // show vendor consent.
            ConsentSdk.instance.getVendorList()?.vendorsList?.let { list ->
                list
                    .filter { vendor ->
                        vendor.legIntPurposes?.contains(purposeId) ?: false
                    }
                    .forEach { filteredVendor ->
                        ConsentSdk.instance.getVendorLegitimateInterests().add(filteredVendor.id)
                    }
            }

            if (ConsentSdk.instance.isPublisherLegIntConsent(purposeId)) {
                ConsentSdk.instance.setPublisherLegIntConsent(true)
            }
        }
        // Runs for any actionCode, including ones that match no branch.
        setLabelText()
    }

    /**
     * Marks the first row with this id as on and redraws only that position, without touching SDK
     * state.
     */
    private fun turnOnVendorSwitch(vendorId: Int?) {
        val vendor = vendorsList.firstOrNull {
            it.id == vendorId
        }
        vendor?.turned = true
        val index = vendorsList.indexOf(vendor)
        vendorsAdapter?.notifyItemChanged(index)
    }

    override fun onItemNameClicked(position: Int, type: Int) {
        // Passes the list position and row type on unchanged.
        purposeVendorCallback.onItemSelected(position, type)
    }

    override fun onPublisherClick(type: Int) {
        // The publisher is identified by -5 in place of a position.
        purposeVendorCallback.onItemSelected(-5, type)
    }

    override fun onPublisherSwitchClick() {
        //change the toggle of publisher
        vendorsList[1].turned = !vendorsList[1].turned!!
        ConsentSdk.instance.setPublisherConsent(
            vendorsList[1].turned ?: false
        )
        if (ConsentSdk.instance.isPublisherConsent()) {
            handleUIWhenVendorAccepted(-5)
        }
        vendorsAdapter?.updateItems(vendorsList)
        // Only the publisher row at position 1 is redrawn, and the consent label is not refreshed.
        vendorsAdapter?.notifyItemChanged(1)
    }
}
