/*
 * Fixed set of page notification kinds that can be parcelled; it writes the constant's name rather
 * than its value text, and rebuilds the constant with valueOf.
 */
package nl.fd.data.entity.analytics.ga4.properties.page

import android.os.Parcel
import android.os.Parcelable

enum class PageNotification(val value: String) : Parcelable {
        Access("access"),
        Trial("trial"),
        Register("register"),
        Pro("pro"),
        Gift("gift"),
        Weekend("weekend"),
        Digikrant("digikrant");

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        @Suppress("unused")
        class PageNotificationCreator : Parcelable.Creator<PageNotification> {
            /**
             * valueOf accepts only the exact constant name, such as "Digikrant", and throws
             * IllegalArgumentException for any other text, including the value "digikrant".
             */
            override fun createFromParcel(parcel: Parcel) = PageNotification.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<PageNotification?> = kotlin.arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = PageNotificationCreator()
        }
    }
