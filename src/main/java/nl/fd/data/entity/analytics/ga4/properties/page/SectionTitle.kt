/*
 * Turns a page's section label string into a typed value that can travel through an Android
 * Parcel. Fourteen fixed labels are singleton objects, and any other string is wrapped in Title,
 * so every string gives a SectionTitle. Factory.fromValue goes from string to type, and text gives
 * the string back. Each subtype has its own CREATOR and writeToParcel, so a singleton that is
 * parcelled and read back is the same object, not a copy.
 */
package nl.fd.data.entity.analytics.ga4.properties.page

import android.os.Parcel
import android.os.Parcelable

/**
 * text is the label string. For the singletons it is fixed where they are declared, and for Title
 * it equals title. Because the class is sealed, a when over SectionTitle can cover all fourteen
 * objects plus Title.
 */
sealed class SectionTitle(val text: String) : Parcelable {

    /**
     * Every singleton below repeats this parcel pattern; only the name and text change.
     */
    object HomePage : SectionTitle("voorpagina") {
        @JvmField
        val CREATOR: Parcelable.Creator<HomePage> = object : Parcelable.Creator<HomePage> {
            // Reads and discards the marker int that writeToParcel wrote, then returns the single
            // existing instance, so === checks and when branches still match after a round trip.
            override fun createFromParcel(src: Parcel) = src.readInt().run { HomePage }
            override fun newArray(n: Int) = arrayOfNulls<HomePage?>(n)
        }

        /**
         * 0 means the parcelled data holds no file descriptors.
         */
        override fun describeContents() = 0
        /**
         * Writes one int so that this write and the readInt in createFromParcel consume the same
         * amount. If either side dropped it, any fields parcelled after this value would be read
         * from the wrong position.
         */
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object LatestNews : SectionTitle("net binnen") {
        @JvmField
        val CREATOR: Parcelable.Creator<LatestNews> = object : Parcelable.Creator<LatestNews> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { LatestNews }
            override fun newArray(n: Int) = arrayOfNulls<LatestNews?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object StockMarketNews : SectionTitle("beursnieuws") {
        @JvmField
        val CREATOR: Parcelable.Creator<StockMarketNews> = object : Parcelable.Creator<StockMarketNews> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { StockMarketNews }
            override fun newArray(n: Int) = arrayOfNulls<StockMarketNews?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object Favorites : SectionTitle("bewaarde artikelen") {
        @JvmField
        val CREATOR: Parcelable.Creator<Favorites> = object : Parcelable.Creator<Favorites> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { Favorites }
            override fun newArray(n: Int) = arrayOfNulls<Favorites?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object Search : SectionTitle("zoeken") {
        @JvmField
        val CREATOR: Parcelable.Creator<Search> = object : Parcelable.Creator<Search> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { Search }
            override fun newArray(n: Int) = arrayOfNulls<Search?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object Persoonlijk : SectionTitle("persoonlijk") {
        @JvmField
        val CREATOR: Parcelable.Creator<Persoonlijk> = object : Parcelable.Creator<Persoonlijk> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { Persoonlijk }
            override fun newArray(n: Int) = arrayOfNulls<Persoonlijk?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object Article : SectionTitle("artikel") {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { Article }
            override fun newArray(n: Int) = arrayOfNulls<Article?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object Newspaper : SectionTitle("krant") {
        @JvmField
        val CREATOR: Parcelable.Creator<Newspaper> = object : Parcelable.Creator<Newspaper> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { Newspaper }
            override fun newArray(n: Int) = arrayOfNulls<Newspaper?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object Books : SectionTitle("boeken") {
        @JvmField
        val CREATOR: Parcelable.Creator<Books> = object : Parcelable.Creator<Books> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { Books }
            override fun newArray(n: Int) = arrayOfNulls<Books?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object MyNews : SectionTitle("mijn nieuws") {
        @JvmField
        val CREATOR: Parcelable.Creator<MyNews> = object : Parcelable.Creator<MyNews> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { MyNews }
            override fun newArray(n: Int) = arrayOfNulls<MyNews?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object Personalisation : SectionTitle("u volgt") {
        @JvmField
        val CREATOR: Parcelable.Creator<Personalisation> = object : Parcelable.Creator<Personalisation> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { Personalisation }
            override fun newArray(n: Int) = arrayOfNulls<Personalisation?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    /**
     * Unlike the other fixed labels, this text starts with a capital letter. Because fromValue
     * matches case-sensitively, "lees meer" becomes Title("lees meer"), not ReadMore.
     */
    object ReadMore : SectionTitle("Lees meer") {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadMore> = object : Parcelable.Creator<ReadMore> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { ReadMore }
            override fun newArray(n: Int) = arrayOfNulls<ReadMore?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object Push : SectionTitle("push") {
        @JvmField
        val CREATOR: Parcelable.Creator<Push> = object : Parcelable.Creator<Push> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { Push }
            override fun newArray(n: Int) = arrayOfNulls<Push?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    object Link : SectionTitle("link") {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = object : Parcelable.Creator<Link> {
            override fun createFromParcel(src: Parcel) = src.readInt().run { Link }
            override fun newArray(n: Int) = arrayOfNulls<Link?>(n)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dst: Parcel, flags: Int) {
            dst.writeInt(1)
        }
    }

    /**
     * Holds any label that is not one of the fixed ones. As a data class it compares by title, so
     * Title("x") == Title("x"). A Title("zoeken") built directly is still not equal to Search.
     */
    data class Title(val title: String) : SectionTitle(title) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Title> = object : Parcelable.Creator<Title> {
                // The parcel must hold a non-null string at this position. writeToParcel writes
                // title, which is a non-null String, so data written by this class meets that.
                override fun createFromParcel(src: Parcel) = Title(src.readString()!!)
                override fun newArray(n: Int) = arrayOfNulls<Title?>(n)
            }
        }

        override fun describeContents() = 0
        /**
         * Returns the Unit from writeString, which matches writeToParcel's Unit return type.
         */
        override fun writeToParcel(dst: Parcel, flags: Int) = dst.writeString(title)
    }

    companion object Factory {
        /**
         * Compares exactly and case-sensitively against each singleton's text and returns the
         * first match. For example, "krant" gives Newspaper, while "Krant" or "krant " with a
         * trailing space falls through to else and becomes a Title.
         */
        fun fromValue(value: String) = when(value) {
            HomePage.text -> HomePage
            LatestNews.text -> LatestNews
            StockMarketNews.text -> StockMarketNews
            Favorites.text -> Favorites
            Search.text -> Search
            Persoonlijk.text -> Persoonlijk
            Article.text -> Article
            Newspaper.text -> Newspaper
            Books.text -> Books
            MyNews.text -> MyNews
            Personalisation.text -> Personalisation
            ReadMore.text -> ReadMore
            Push.text -> Push
            // All fourteen texts differ, so the order of the branches does not change the result.
            // A new singleton also needs its own branch above else; otherwise fromValue wraps its
            // text in Title and it never equals the object.
            Link.text -> Link
            else -> Title(value)
        }
    }
}
