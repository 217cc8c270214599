/*
 * Models a page component's type in the same way as ComponentSubType: three singletons, each
 * parcelled as one int marker and restored as the same object, plus a Dynamic fallback that
 * parcels its text. fromValue turns raw text into the matching singleton or, for any other text,
 * into a new Dynamic.
 */
package nl.fd.data.entity.analytics.ga4.properties.page

import android.os.Parcel
import android.os.Parcelable

sealed class ComponentType(val value: String) : Parcelable {
        /**
         * Article's value equals that of ComponentSubType.Article, but the two are unrelated
         * types, so each must be parsed with its own fromValue.
         */
        object Article : ComponentType("artikel") {
                @JvmField
                val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
                        // Returning the object itself keeps ComponentType.Article a singleton
                        // across parcelling; readInt only consumes the marker that writeToParcel
                        // puts down.
                        override fun createFromParcel(parcel: Parcel) = Article.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<Article>(size)
                }
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        object Ad : ComponentType("advertentie") {
                @JvmField
                val CREATOR: Parcelable.Creator<Ad> = object : Parcelable.Creator<Ad> {
                        override fun createFromParcel(parcel: Parcel) = Ad.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<Ad>(size)
                }
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        object Podcast : ComponentType("podcast") {
                @JvmField
                val CREATOR: Parcelable.Creator<Podcast> = object : Parcelable.Creator<Podcast> {
                        override fun createFromParcel(parcel: Parcel) = Podcast.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<Podcast>(size)
                }
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        data class Dynamic(val name: String): ComponentType(name) {
                companion object {
                        @JvmField
                        val CREATOR = object : Parcelable.Creator<Dynamic> {
                                // Throws a NullPointerException on a null string, so the parcel
                                // must hold, at this spot, the name written by writeToParcel.
                                override fun createFromParcel(parcel: Parcel): Dynamic = Dynamic(parcel.readString()!!)
                                override fun newArray(size: Int): Array<Dynamic?> = kotlin.arrayOfNulls(size)
                        }
                }
                override fun describeContents() = 0
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeString(name)
                }
        }

        override fun describeContents() = 0
        companion object {
                /**
                 * Compares exact text in order: fromValue("advertentie") returns Ad, while
                 * fromValue("ad") returns Dynamic("ad"), whose value is "ad".
                 */
                fun fromValue(value: String) = when (value) {
                        Article.value -> Article
                        Ad.value -> Ad
                        Podcast.value -> Podcast
                        else -> Dynamic(value)
                }
        }
}
