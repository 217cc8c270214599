package com.selmemex.mobilesdk.callback

import com.selmemex.mobilesdk.ConsentChoice
import com.selmemex.mobilesdk.model.VendorList
import com.selmemex.mobilesdk.model.configuration.Configuration

fun interface ConfigurationCallback {
    fun onConfigurationLoaded(configuration: Configuration?, error: ConsentChoice?)
}

fun interface VendorListCallback {
    fun onVendorListLoaded(vendorList: VendorList?, error: ConsentChoice?)
}

/** Told once a consent has been stored (success) or could not be (result ERROR). */
fun interface ConsentCallback {
    fun onConsentResult(success: Boolean, result: ConsentChoice?)
}

/** The host of the screens hears when purpose or vendor details close. */
interface PurposeListener {
    fun onPurposeDetailsClosed()
    fun onVendorDetailsClosed()
}

/**
 * The host's navigation between lists and details, as the screens ask for it. The screens' own
 * names for a request lead to the host's method that does it.
 */
interface PurposeVendorCallback : PurposeListener {
    fun switchToPurposeDetails(position: Int, groupType: Int, purposeId: Int)
    fun openPurposeDetails(position: Int, groupType: Int, purposeId: Int)
    fun openVendorDetails(position: Int, groupType: Int)
    fun setTabIndicator(shouldEnableButton: Boolean)

    fun onItemClicked(position: Int, groupType: Int, purposeId: Int) = switchToPurposeDetails(position, groupType, purposeId)
    fun openDetails(position: Int, groupType: Int, purposeId: Int) = switchToPurposeDetails(position, groupType, purposeId)
    fun onPurposeVendorNameClicked(id: Int, type: Int, position: Int) = openPurposeDetails(id, type, position)
    fun itemNameClicked(type: Int, id: Int, position: Int) = openPurposeDetails(id, type, position)
    fun onItemSelected(vendorId: Int, type: Int) = openVendorDetails(vendorId, type)
    fun updateBackButton(isPurposeList: Boolean) = setTabIndicator(isPurposeList)
    fun setPurposeDetailsShown(shown: Boolean) = setTabIndicator(shown)
    fun resetNavigation() = onPurposeDetailsClosed()
    fun onStartingState() = onVendorDetailsClosed()
}
