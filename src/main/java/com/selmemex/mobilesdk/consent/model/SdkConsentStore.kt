package com.selmemex.mobilesdk.consent.model

/** The vendor part of a consent: vendors with consent and with legitimate interest. */
data class SdkConsentStore(val vendorConsents: Set<Int>, val vendorLegitimateInterests: Set<Int>)
