/*
 * Serializable record of three nullable integers: id, listOf and position.
 */
package com.selmemex.mobilesdk.model.configuration

import kotlinx.serialization.Serializable

@Serializable
data class NavPairs(
    val id: Int?,
    val listOf: Int?,
    val position: Int?
)
