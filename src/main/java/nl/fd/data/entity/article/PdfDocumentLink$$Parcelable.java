/*
 * Parcels a PdfDocumentLink as an index, its id and filename strings, and its rich-text title,
 * which is handed to the RichText helper with the shared PlaceholderList. Read consumes the same
 * sequence and feeds it to the package-private constructor. Within one top-level call, an instance
 * met again is stored only as its index and comes back as the same object, while a reference to
 * one still being read raises an error.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unused")
public class PdfDocumentLink$$Parcelable
    implements Parcelable, ParcelProvider<PdfDocumentLink> {

  public static final Parcelable.Creator<PdfDocumentLink$$Parcelable> CREATOR =
      new Parcelable.Creator<PdfDocumentLink$$Parcelable>() {
        @Override
        public PdfDocumentLink$$Parcelable createFromParcel(Parcel parcel) {
          return new PdfDocumentLink$$Parcelable(read(parcel, new PlaceholderList()));
        }

        @Override
        public PdfDocumentLink$$Parcelable[] newArray(int size) {
          return new PdfDocumentLink$$Parcelable[size];
        }
      };

  private PdfDocumentLink pdfDocumentLink;

  public PdfDocumentLink$$Parcelable(PdfDocumentLink pdfDocumentLink) {
    this.pdfDocumentLink = pdfDocumentLink;
  }

  @Override
  public PdfDocumentLink getParcel() {
    return pdfDocumentLink;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with an empty PlaceholderList, so indices begin fresh for each
    // parcel.
    write(pdfDocumentLink, parcel, flags, new PlaceholderList());
  }

  public static void write(PdfDocumentLink pdfDocumentLink, Parcel parcel, int idx, PlaceholderList placeholders) {
    int offset = placeholders.indexOf(pdfDocumentLink);

    if (offset != -1) {
      parcel.writeInt(offset);
      return;
    }

    parcel.writeInt(placeholders.add(pdfDocumentLink));

    parcel.writeString(pdfDocumentLink.getId());
    parcel.writeString(pdfDocumentLink.getFilename());
    // The title goes last, after both strings, which is the position the reader expects it in.
    nl.fd.data.entity.RichText$$Parcelable.write(pdfDocumentLink.getTitle(), parcel, idx, placeholders);
  }

  public int describeContents() {
    return 0;
  }

  public static PdfDocumentLink read(Parcel parcel, PlaceholderList placeholderList) {
    int id = parcel.readInt();

    if (placeholderList.hasIndex(id)) {
      if (placeholderList.isPlaceholder(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PdfDocumentLink) placeholderList.get(id);
    }

    int idx = placeholderList.addPlaceholder();
    // Arguments evaluate left to right, so id, filename and title are read in the order they were
    // written.
    PdfDocumentLink pdfDocumentLink = new PdfDocumentLink(
        parcel.readString(),
        parcel.readString(),
        nl.fd.data.entity.RichText$$Parcelable.read(parcel, placeholderList)
    );
    placeholderList.set(idx, pdfDocumentLink);
    placeholderList.set(id, pdfDocumentLink);

    return pdfDocumentLink;
  }
}
