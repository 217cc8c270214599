/*
 * Models a page component's sub-type as a closed set of singleton objects plus a Dynamic fallback
 * that carries any other text, so that every instance can travel through an Android Parcel. Each
 * singleton writes only an int marker and is rebuilt by returning the same object, while Dynamic
 * writes and reads its text. fromValue is the way in from raw text: a string that matches a
 * singleton's value becomes that singleton, and every other string is wrapped in a new Dynamic.
 */
package nl.fd.data.entity.analytics.ga4.properties.page

import android.os.Parcel
import android.os.Parcelable

/**
 * value is the text every sub-type exposes; it is fixed for the singletons and, for Dynamic, is
 * the name it was built with.
 */
sealed class ComponentSubType(val value: String) : Parcelable {
        object MainArticle : ComponentSubType("hoofd artikel") {
                @JvmField
                val CREATOR: Parcelable.Creator<MainArticle> = object : Parcelable.Creator<MainArticle> {
                        // Returns the single MainArticle instance instead of building a new one,
                        // so identity and when-matching against MainArticle still hold after
                        // unparcelling; apply runs the read only to consume the marker.
                        override fun createFromParcel(parcel: Parcel) = MainArticle.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<MainArticle>(size)
                }
                /**
                 * The 1 carries no data and createFromParcel discards it, but the write and the
                 * read must stay paired so the parcel position stays aligned for whatever follows.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        /**
         * OtherArticle and each singleton below repeat MainArticle's parcel layout: a static
         * CREATOR that returns the object, and one int marker written and then skipped.
         */
        object OtherArticle : ComponentSubType("ander artikel") {
                @JvmField
                val CREATOR: Parcelable.Creator<OtherArticle> = object : Parcelable.Creator<OtherArticle> {
                        override fun createFromParcel(parcel: Parcel) = OtherArticle.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<OtherArticle>(size)
                }
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        object SectionArticle : ComponentSubType("sectie artikel") {
                @JvmField
                val CREATOR: Parcelable.Creator<SectionArticle> = object : Parcelable.Creator<SectionArticle> {
                        override fun createFromParcel(parcel: Parcel) = SectionArticle.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<SectionArticle>(size)
                }
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        object ArticleList : ComponentSubType("artikel lijst") {
                @JvmField
                val CREATOR: Parcelable.Creator<ArticleList> = object : Parcelable.Creator<ArticleList> {
                        override fun createFromParcel(parcel: Parcel) = ArticleList.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<ArticleList>(size)
                }
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        object Article : ComponentSubType("artikel") {
                @JvmField
                val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
                        override fun createFromParcel(parcel: Parcel) = Article.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<Article>(size)
                }
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        object Advertorial : ComponentSubType("advertorial") {
                @JvmField
                val CREATOR: Parcelable.Creator<Advertorial> = object : Parcelable.Creator<Advertorial> {
                        override fun createFromParcel(parcel: Parcel) = Advertorial.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<Advertorial>(size)
                }
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        object Banner : ComponentSubType("banner") {
                @JvmField
                val CREATOR: Parcelable.Creator<Banner> = object : Parcelable.Creator<Banner> {
                        override fun createFromParcel(parcel: Parcel) = Banner.apply {
                                parcel.readInt() // marker written by writeToParcel
                        }
                        override fun newArray(size: Int) = kotlin.arrayOfNulls<Banner>(size)
                }
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(1)
                }
        }
        object Podcast : ComponentSubType("podcast") {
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
        /**
         * Holds any sub-type text that fromValue does not recognise; as a data class, two Dynamic
         * values with the same name are equal, but a Dynamic built directly with "banner" is not
         * equal to the Banner object.
         */
        data class Dynamic(val name: String): ComponentSubType(name) {
                companion object {
                        @JvmField
                        val CREATOR = object : Parcelable.Creator<Dynamic> {
                                // The !! throws a NullPointerException if the parcel holds a null
                                // string at this position.
                                override fun createFromParcel(parcel: Parcel): Dynamic = Dynamic(parcel.readString()!!)
                                override fun newArray(size: Int): Array<Dynamic?> = kotlin.arrayOfNulls(size)
                        }
                }
                override fun describeContents() = 0
                /**
                 * Writes only the name, which is also the value handed to the superclass, so a
                 * round trip restores the same value.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeString(name)
                }
        }

        /**
         * Returns 0 for every sub-type, declaring no file descriptors in the parcelled data.
         */
        override fun describeContents() = 0
        companion object {
                /**
                 * Compares the exact, case-sensitive text against each singleton's value in order;
                 * for example, fromValue("banner") yields Banner, while fromValue("Banner") or
                 * fromValue("video") yields a new Dynamic carrying that text.
                 */
                fun fromValue(value: String) = when (value) {
                        MainArticle.value -> MainArticle
                        OtherArticle.value -> OtherArticle
                        SectionArticle.value -> SectionArticle
                        ArticleList.value -> ArticleList
                        Article.value -> Article
                        Advertorial.value -> Advertorial
                        Banner.value -> Banner
                        Podcast.value -> Podcast
                        else -> Dynamic(value)
                }
        }
}
