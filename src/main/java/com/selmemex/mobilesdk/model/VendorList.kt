/*
 * Holds a vendor list decoded from JSON, where each section such as purposes or vendors stays as a
 * raw JSON object until parseVendorList turns it into a typed list. Callers must run
 * parseVendorList after decoding; until then every list is empty. The lists and id live in the
 * class body, while the raw objects and version fields come through the constructor.
 */
package com.selmemex.mobilesdk.model

import com.selmemex.mobilesdk.util.Logger2
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

@Serializable
data class VendorList(
    var gvlSpecificationVersion: Int? = null,
    var vendorListVersion: Int? = null,
    var tcfPolicyVersion: Int? = null,
    var lastUpdated: String? = null,
    val purposes: JsonObject? = null,
    val specialPurposes: JsonObject? = null,
    val features: JsonObject? = null,
    val specialFeatures: JsonObject? = null,
    val stacks: JsonObject? = null,
    val vendors: JsonObject? = null
){
    // Kept outside the primary constructor, so copy, equals and hashCode ignore them
    var id: Int?= 0
    var purposesList: List<Purpose>? = ArrayList()
    var specialPurposesList: List<SpecialPurpose>? = ArrayList()
    var featuresList: List<Feature>? = ArrayList()
    var specialFeaturesList: List<SpecialFeature>? = ArrayList()
    var stacksList: List<Stack>? = ArrayList()
    var vendorsList: List<Vendor>? = ArrayList()

    /**
     * A no-argument call starts the versions at 0 and lastUpdated at an empty string, not the null
     * defaults of the primary constructor.
     */
    constructor() : this(0, 0, 0, "", null, null, null, null, null, null)

    /**
     * Parse the purposes / specialPurposes / features / specialFeatures / stacks / vendors objects into lists of their values
     */
    fun parseVendorList(){

        // Lets entries carry fields the item classes do not declare without failing the decode.
        val json = Json { ignoreUnknownKeys = true }

        // One try covers every section, so a failure keeps the lists already assigned and leaves
        // the later ones at their previous values.
        try {
            // Each section is an object keyed by id; the keys are dropped and the values sorted by
            // id, so keys "3" and "1" yield ids 1 then 3.
            purposes?.let{ purpArr-> purposesList = json.decodeFromString<HashMap<String, Purpose>>(purpArr.toString() ).values.toList().sortedBy { it.id } }
            specialPurposes?.let{specPArr->specialPurposesList = json.decodeFromString<HashMap<String, SpecialPurpose>>(specPArr.toString() ).values.toList().sortedBy { it.id }}
            features?.let{ fetArr-> featuresList = json.decodeFromString<HashMap<String, Feature>>(fetArr.toString() ).values.toList().sortedBy { it.id } }
            specialFeatures?.let{ specFetArr-> specialFeaturesList = json.decodeFromString<HashMap<String, SpecialFeature>>(specFetArr.toString() ).values.toList().sortedBy { it.id } }
            // Stacks and vendors are not sorted, so their order follows HashMap iteration.
            stacks?.let { stacksArr-> stacksList = json.decodeFromString<HashMap<String, Stack>>(stacksArr.toString() ).values.toList() }
            vendors?.let{ venArr-> vendorsList = json.decodeFromString<HashMap<String, Vendor>>(venArr.toString()).values.toList() }
        }catch (ex:Exception){
            // The error is only logged, so callers cannot tell that parsing stopped early.
            Logger2.d(this,"Vendor list parsing error: " + ex.localizedMessage)
        }

    }

    /**
     * Leaves out tcfPolicyVersion and the raw JSON objects, and lists stacks last under the label
     * "stacks".
     */
    override fun toString(): String {
        return StringBuilder()
            .append("id", id)
            .append("vendorListVersion", vendorListVersion)
            .append("gvlSpecificationVersion", gvlSpecificationVersion)
            .append("lastUpdated", lastUpdated)
            .append("purposesList", purposesList?.joinToString())
            .append("specialPurposesList", specialPurposesList?.joinToString())
            .append("featuresList", featuresList?.joinToString())
            .append("specialFeaturesList", specialFeaturesList?.joinToString())
            .append("vendorsList", vendorsList?.joinToString())
            .append("stacks", stacksList?.joinToString())
            .toString()
    }

}
