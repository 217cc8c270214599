package com.selmemex.mobilesdk.view.adapter.listener

/** The purpose details list's back row. */
interface ListActionListener {
    fun onBackClick()
}

/** Opens or closes list 1 (consent) or 2 (legitimate interest) of the purpose details. */
interface ShowHideListener {
    fun onShowHideList(listType: Int)
}

interface PurposeVendorClickListener {
    fun onItemNameClicked(id: Int, listType: Int)
    fun onPublisherClick(id: Int, listType: Int)
}

interface ConsentSwitchListener {
    fun onConsentStateChanged(state: Boolean)
    fun onLegIntStateChanged(state: Boolean)
}
