/*
 * Holds an author profile whose fields carry Gson annotations for JSON; the image is read from
 * either imageUrl or imagePath. The profile also moves between components as a Parcelable. equals
 * and hashCode both cover all eight fields, while toString leaves out authorId. The parcel layout
 * is a 0/1 flag with the optional id, then six strings, then the serialized image, and
 * createFromParcel reads them back in that order.
 */
package nl.fd.data.entity.article

import android.os.Parcel
import android.os.Parcelable
import nl.fd.data.entity.card.teaser.Image

data class Author(
    @com.google.gson.annotations.Expose val authorId: Long? = null,

    @com.google.gson.annotations.Expose
    val fullName: String? = null,

    @com.google.gson.annotations.Expose
    val directory: String? = null,

    @com.google.gson.annotations.Expose
    val emailAddress: String? = null,

    @com.google.gson.annotations.Expose
    val twitterUsername: String? = null,

    @com.google.gson.annotations.Expose
    val linkedinUrl: String? = null,

    @com.google.gson.annotations.Expose
    val introText: String? = null,

    @com.google.gson.annotations.SerializedName(value = "imageUrl", alternate = ["imagePath"])
    @com.google.gson.annotations.Expose
    val authorImage: Image? = null

) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is Author) {
      return false
    }

    // Here other is smart-cast to Author, so each field is compared pairwise with null-aware !=.
    // The first mismatch ends the check.
    fun eq(): Boolean {
      if (authorId != other.authorId) return false
      if (fullName != other.fullName) return false
      if (directory != other.directory) return false
      if (emailAddress != other.emailAddress) return false
      if (twitterUsername != other.twitterUsername) return false
      if (linkedinUrl != other.linkedinUrl) return false
      if (introText != other.introText) return false
      if (authorImage != other.authorImage) return false

      return true
    }

    return eq()
  }

  override fun hashCode(): Int {
    // Folds the fields with a multiplier of 31, and a null field adds 0. This keeps the hash in
    // step with equals over the same eight fields.
    var result: Int = authorId?.hashCode() ?: 0
    result = 31 * result + (fullName?.hashCode() ?: 0)
    result = 31 * result + (directory?.hashCode() ?: 0)
    result = 31 * result + (emailAddress?.hashCode() ?: 0)
    result = 31 * result + (twitterUsername?.hashCode() ?: 0)
    result = 31 * result + (linkedinUrl?.hashCode() ?: 0)
    result = 31 * result + (introText?.hashCode() ?: 0)
    result = 31 * result + (authorImage?.hashCode() ?: 0)

    return result
  }

  override fun toString(): String =
      "Author(fullName=$fullName, directory=$directory, authorImage=$authorImage, emailAddress=$emailAddress, twitterUsername=$twitterUsername, linkedinUrl=$linkedinUrl, introText=$introText)"

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A present id is written as flag 1 plus the long, and a null id as flag 0 alone.
    // createFromParcel reads the flag first to choose between them.
    authorId?.let {
      out.writeInt(1)
      out.writeLong(it)
    } ?: run {
      out.writeInt(0)
    }

    out.writeString(fullName)
    out.writeString(directory)
    out.writeString(emailAddress)
    out.writeString(twitterUsername)
    out.writeString(linkedinUrl)
    out.writeString(introText)
    // The image goes through Java serialization, and createFromParcel casts readSerializable back
    // to Image?.
    out.writeSerializable(authorImage)
  }

  companion object CREATOR : Parcelable.Creator<Author> {
    override fun createFromParcel(parcel: Parcel): Author {
      return Author(
        authorId = if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readLong()
        },

        fullName = parcel.readString(),
        directory = parcel.readString(),
        emailAddress = parcel.readString(),
        twitterUsername = parcel.readString(),
        linkedinUrl = parcel.readString(),
        introText = parcel.readString(),

        authorImage = parcel.readSerializable() as Image?
      )
    }

    override fun newArray(size: Int): Array<Author?> {
      return arrayOfNulls(size)
    }
  }

}
