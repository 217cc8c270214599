/*
 * Serializable publisher record holding nullable lists of purposes, legIntPurposes, special
 * purposes and features, plus a nullable name and policy URL.
 */
package com.selmemex.mobilesdk.model.configuration

import com.selmemex.mobilesdk.model.Feature
import com.selmemex.mobilesdk.model.Purpose
import com.selmemex.mobilesdk.model.SpecialPurpose
import kotlinx.serialization.Serializable

@Serializable
data class Publisher(
    val purposes: List<Purpose>?,
    val legIntPurposes: List<Purpose>?,
    val specialPurposes: List<SpecialPurpose>?,
    val features: List<Feature>?,
    val name: String?,
    val policyUrl: String?
)
