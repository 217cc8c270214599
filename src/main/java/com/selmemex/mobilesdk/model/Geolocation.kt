package com.selmemex.mobilesdk.model

import kotlinx.serialization.Serializable

/**
 * CMP Service user geolocation data.
 */
@Serializable
data class Geolocation(
    var country: String,
    var region: String
)
