package com.selmemex.mobilesdk.api.callbacks

import com.selmemex.mobilesdk.model.tcfcommands.TCData

/** The __tcfapi callback of getTCData and addEventListener. */
fun interface TCDataCallback {
    fun onResult(tcData: TCData?, success: Boolean)
}
