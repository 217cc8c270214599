/*
 * Writes an InfoGraphicXT into an Android Parcel and rebuilds it, handing its single field, the
 * responsive graphic, to the Graphic helper along with the same PlaceholderList. The list tracks
 * instances within one top-level call. Write emits an index before each new object's fields, and
 * read reserves a slot before reading nested values, so a loop back to an unfinished instance is
 * detected. Read must consume values in exactly the order write emits them.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unused")
public class InfoGraphicXT$$Parcelable
    implements Parcelable, ParcelProvider<InfoGraphicXT> {

  public static final Parcelable.Creator<InfoGraphicXT$$Parcelable> CREATOR =
      new Parcelable.Creator<InfoGraphicXT$$Parcelable>() {
        @Override
        public InfoGraphicXT$$Parcelable createFromParcel(Parcel parcel) {
          // A fresh PlaceholderList per call keeps the indices of one parcel out of the next.
          return new InfoGraphicXT$$Parcelable(read(parcel, new PlaceholderList()));
        }

        @Override
        public InfoGraphicXT$$Parcelable[] newArray(int size) {
          return new InfoGraphicXT$$Parcelable[size];
        }
      };

  private InfoGraphicXT infoGraphicXT;

  public InfoGraphicXT$$Parcelable(InfoGraphicXT infoGraphicXT) {
    this.infoGraphicXT = infoGraphicXT;
  }

  @Override
  public InfoGraphicXT getParcel() {
    return infoGraphicXT;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(infoGraphicXT, parcel, flags, new PlaceholderList());
  }

  public static void write(InfoGraphicXT infoGraphicXT, Parcel parcel, int idx, PlaceholderList placeholders) {
    int offset = placeholders.indexOf(infoGraphicXT);

    // The instance was already written in this pass, so only its index goes out and the reader
    // returns the instance it built earlier instead of a copy.
    if (offset != -1) {
      parcel.writeInt(offset);
      return;
    }

    parcel.writeInt(placeholders.add(infoGraphicXT));

    nl.fd.data.entity.article.InfoGraphicXT$Graphic$$Parcelable.write(infoGraphicXT.getResponsiveGraphic(), parcel, idx, placeholders);
  }

  public int describeContents() {
    return 0;
  }

  public static InfoGraphicXT read(Parcel parcel, PlaceholderList placeholderList) {
    int id = parcel.readInt();

    if (placeholderList.hasIndex(id)) {
      if (placeholderList.isPlaceholder(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (InfoGraphicXT) placeholderList.get(id);
    }

    // The slot is reserved before the nested read, so a nested reference back to this id finds a
    // placeholder and fails rather than recursing without end.
    int idx = placeholderList.addPlaceholder();
    nl.fd.data.entity.article.InfoGraphicXT.Graphic responsiveGraphic = nl.fd.data.entity.article.InfoGraphicXT$Graphic$$Parcelable.read(parcel, placeholderList);
    nl.fd.data.entity.article.InfoGraphicXT infoGraphicXT = new nl.fd.data.entity.article.InfoGraphicXT(responsiveGraphic);
    placeholderList.set(idx, infoGraphicXT);
    placeholderList.set(id, infoGraphicXT);

    return infoGraphicXT;
  }
}
