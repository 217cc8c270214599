/*
 * Holds a titled list of rich-text items, built from an XML element or restored from a parcel.
 * fromXml takes the title attribute and passes the fdmg-content child to ArticleParsing for the
 * items. In the parcel come the title, an item count, then each item written by RichTextConverter.
 * writeList and readFromParcel must agree on this order.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable
import nl.fd.data.entity.RichText
import org.w3c.dom.Element

data class BulletList(
  val title: String?,
  val items: List<RichText>?
) : Content(ContentType.BULLET_LIST), Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    BulletList.writeList(this, out, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BulletList> {
    override fun createFromParcel(parcel: Parcel): BulletList {
      return readFromParcel(parcel)
    }

    override fun newArray(size: Int): Array<BulletList?> {
      return arrayOfNulls(size)
    }

    fun fromXml(element: Element): BulletList {
      val title = element.getAttribute("title")
      val items = ArticleParsing.parseRichTextList(
          ArticleParsing.findChildElement(element, "fdmg-content"))

      return BulletList(title, items)
    }

    fun readFromParcel(parcel: Parcel): BulletList {
      val title = parcel.readString()
      val count = parcel.readInt()
      val list: ArrayList<RichText> = ArrayList()
      for (i in 0 until count) {
        list.add(RichText.RichTextConverter().fromParcel(parcel))
      }

      return BulletList(title = title, items = list)
    }

    fun writeList(list: BulletList, parcel: Parcel, flags: Int) {
      parcel.writeString(list.title)
      // A null item list is written as count 0, so it reads back as an empty list rather than
      // null.
      parcel.writeInt(list.items?.size ?: 0)

      for (item in list.items.orEmpty()) {
        RichText.RichTextConverter().toParcel(item, parcel)
      }
    }
  }
}
