/*
 * Holds HTML_EMBED content that carries no data, so every instance counts as the same item with
 * the same contents. Its parcel form is a single int.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable

class HtmlEmbed : Content(ContentType.HTML_EMBED), Parcelable {
  override fun sameContents(o: Any?) = true
  override fun sameItem(o: Any?) = true

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<HtmlEmbed> {
    override fun createFromParcel(parcel: Parcel): HtmlEmbed {
      // Reading the int keeps the parcel position in step with the one int that writeToParcel
      // writes.
      @Suppress("UNUSED_VARIABLE") val unused = parcel.readInt()
      return HtmlEmbed()
    }

    override fun newArray(size: Int): Array<HtmlEmbed?> {
      return arrayOfNulls(size)
    }
  }
}
