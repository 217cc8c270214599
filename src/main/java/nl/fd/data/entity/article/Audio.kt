/*
 * Holds one audio item's metadata as AUDIO content, and converts it to and from Android parcels
 * and an XML node list. writeToParcel and createFromParcel must keep the same field order: the
 * strings, the serialized date, a 0/1 flag before the optional duration, then the playback state
 * by enum name. parseNodes walks the child elements, trims their text and fills the field whose
 * fdmg-* name matches, handing the date to parseDate. An Audio built this way starts in the Paused
 * state.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable
import nl.fd.player.domain.FdPlaybackState
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormatterBuilder
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

data class Audio(
  val id: String?,
  val url: String?,
  val title: String?,
  val intro: String?,
  val introHtml: String?,
  val date: DateTime?,
  val imageUrl: String?,
  val duration: Long?,
  val subTitle: String?,
  val detailsUrl: String?,
  val playbackState: FdPlaybackState = FdPlaybackState.Paused
) : Content(ContentType.AUDIO), Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(url)
    out.writeString(title)
    out.writeString(intro)
    out.writeString(introHtml)
    out.writeSerializable(date)
    out.writeString(imageUrl)

    // The int flag lets the reader tell a null duration from a real one: 1 means a long follows, 0
    // means nothing does.
    duration?.let {
      out.writeInt(1)
      out.writeLong(it)
    } ?: run {
      out.writeInt(0)
    }

    out.writeString(subTitle)
    out.writeString(detailsUrl)

    // Written by enum name so valueOf can restore it, and the reader expects this string to be
    // non-null.
    out.writeString(playbackState.name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Audio> {
    override fun createFromParcel(parcel: Parcel): Audio {
      return Audio(
        id = parcel.readString(),
        url = parcel.readString(),
        title = parcel.readString(),

        intro = parcel.readString(),
        introHtml = parcel.readString(),

        date = parcel.readSerializable() as DateTime?,
        imageUrl = parcel.readString(),

        duration = if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readLong()
        },
        subTitle = parcel.readString(),
        detailsUrl = parcel.readString(),
        playbackState = FdPlaybackState.valueOf(parcel.readString()!!)
      )
    }

    override fun newArray(size: Int): Array<Audio?> {
      return arrayOfNulls(size)
    }

    /**
     * Takes text shaped like yyyy-MM-ddTHH:mm:ss[.SSS]+offset[zone]. It parses the part before '['
     * with optional milliseconds and a numeric offset, then moves the instant into the zone named
     * between the brackets.
     */
    private fun parseDate(value: String): DateTime {
      val nonBracketed: String = value.substringBefore('[')
      val zoneId: String = value.substringAfter('[').substringBefore(']')

      // Support for milliseconds specification.
      val parser: DateTimeFormatterBuilder = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .appendOptional(DateTimeFormatterBuilder().appendPattern(".SSS").toParser())
        .appendPattern("Z")

      return DateTime.parse(nonBracketed, parser.toFormatter()).withZone(DateTimeZone.forID(zoneId))
    }

    fun parseNodes(nodeList: NodeList): Audio {
      var id: String? = null
      var url: String? = null
      var title: String? = null
      var intro: String? = null
      var introHtml: String? = null
      var date: DateTime? = null
      var imageUrl: String? = null
      var duration: Long? = null
      var subTitle: String? = null
      var detailsUrl: String? = null
      val numNodes = nodeList.length

      for (i in 0 until numNodes) {
        val item = nodeList.item(i)
        if (item.nodeType == Node.ELEMENT_NODE) {
          // Trims every character at or below a space, so control characters go as well as
          // whitespace.
          val e = (nodeList.item(i) as Element).run { this.textContent.trim { c -> c <= ' ' } }

          // Unknown element names are ignored, and a repeated name keeps the last value.
          // fdmg-duration must hold a whole number, or toLong throws NumberFormatException.
          when((nodeList.item(i) as Element).nodeName) {
            "fdmg-id" -> id = e
            "fdmg-url" -> url = e
            "fdmg-title" -> title = e
            "fdmg-intro" -> intro = e
            "fdmg-intro-html" -> introHtml = e
            "fdmg-date" -> date = parseDate(e)
            "fdmg-image-url" -> imageUrl = e
            "fdmg-duration" -> duration = e.toLong()
            "fdmg-subtitle" -> subTitle = e
            "fdmg-details-url" -> detailsUrl = e
          }
        }
      }

      // playbackState is not passed, so it takes its default, Paused.
      return Audio(id, url, title, intro, introHtml, date, imageUrl, duration, subTitle, detailsUrl)
    }
  }
}
