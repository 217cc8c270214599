/*
 * Parcelable wrapper around an optional SSOInfo. writeToParcel writes a 0 or 1 flag and then, only
 * for 1, the nested SSOInfo. The creator reads the flag first and only then delegates to
 * SSOInfo.CREATOR, so both sides must keep this order.
 */
package nl.fd.data.repository

import android.os.Parcel
import android.os.Parcelable

data class CheckAccount(val ssoInfo: SSOInfo?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (ssoInfo == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            ssoInfo.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<CheckAccount> {
        override fun createFromParcel(source: Parcel): CheckAccount {
            return CheckAccount(if (source.readInt() == 0) null else SSOInfo.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<CheckAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckAccount> = ParcelCreator()
    }
}
