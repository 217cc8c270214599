/*
 * Holds optional lists of LangTopic entries, one nullable list per key, as a serializable
 * configuration model. kotlinx.serialization builds instances from input, and Android's Parcelable
 * machinery passes them between components through the CREATOR companion. A parcel round trip
 * always yields an instance whose lists are all null.
 */
package com.selmemex.mobilesdk.model.configuration

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Every property has a null default, so a key missing from the input leaves its list null rather
 * than failing decoding.
 */
@Serializable
data class Topics(
    val en: List<LangTopic>? = null,
    val at: List<LangTopic>? = null,
    val be: List<LangTopic>? = null,
    val bg: List<LangTopic>? = null,
    val ca: List<LangTopic>? = null,
    val hr: List<LangTopic>? = null,
    val cy: List<LangTopic>? = null,
    val cs: List<LangTopic>? = null,
    val da: List<LangTopic>? = null,
    val de: List<LangTopic>? = null,
    val sv: List<LangTopic>? = null,
    val fi: List<LangTopic>? = null,
    val fr: List<LangTopic>? = null,
    val el: List<LangTopic>? = null,
    val et: List<LangTopic>? = null,
    val hu: List<LangTopic>? = null,
    val ie: List<LangTopic>? = null,
    val it: List<LangTopic>? = null,
    val lv: List<LangTopic>? = null,
    val lt: List<LangTopic>? = null,
    val ja: List<LangTopic>? = null,
    val mt: List<LangTopic>? = null,
    val nl: List<LangTopic>? = null,
    val no: List<LangTopic>? = null,
    val pl: List<LangTopic>? = null,
    val pt: List<LangTopic>? = null,
    val ro: List<LangTopic>? = null,
    val ru: List<LangTopic>? = null,
    val sk: List<LangTopic>? = null,
    val si: List<LangTopic>? = null,
    val sl: List<LangTopic>? = null,
    val es: List<LangTopic>? = null,
    val se: List<LangTopic>? = null,
    val tr: List<LangTopic>? = null,
    val zh: List<LangTopic>? = null,
): Parcelable{

    // Nothing is read from the parcel; the instance is rebuilt with all topics unset.
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Topics are not written to the parcel.
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds the static field it looks up when
     * unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<Topics> {
        override fun createFromParcel(parcel: Parcel): Topics {
            return Topics(parcel)
        }

        /**
         * Each slot starts as null, and the caller fills it later.
         */
        override fun newArray(size: Int): Array<Topics?> {
            return arrayOfNulls(size)
        }
    }
}
