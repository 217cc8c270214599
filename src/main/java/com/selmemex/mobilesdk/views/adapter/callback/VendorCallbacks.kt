package com.selmemex.mobilesdk.views.adapter.callback

/** The vendor list's switches: all vendors, one vendor (by adapter position), the publisher. */
interface VendorListCallbacks {
    fun onConsentClick(turnOnAll: Boolean)
    fun onSwitchClicked(adapterPosition: Int)
    fun onPublisherSwitchClick()
}

/** Taps on a vendor's or the publisher's name. */
interface VendorItemCallbacks {
    fun onItemNameClicked(position: Int, type: Int)
    fun onPublisherClick(type: Int)
}
