/*
 * Lets an InfoGraphic travel through an Android Parcel as its url plus an optional height. write
 * and read share a PlaceholderList: an instance seen before is emitted as just its index, and a
 * new one as its index followed by its fields. read uses the package-private url constructor and
 * then sets the height.
 */
package nl.fd.data.entity.article;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

public class InfoGraphic$$Parcelable
    implements android.os.Parcelable, ParcelProvider<InfoGraphic> {
  private InfoGraphic infoGraphic$$0;

  public InfoGraphic$$Parcelable(InfoGraphic infoGraphic$$2) {
    infoGraphic$$0 = infoGraphic$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    write(infoGraphic$$0, parcel$$2, flags, new PlaceholderList());
  }

  public static void write(InfoGraphic infoGraphic$$1, android.os.Parcel parcel$$3, int flags, PlaceholderList placeholders$$1) {
    int index$$4 = placeholders$$1.indexOf(infoGraphic$$1);
    if (index$$4 != -1) {
      parcel$$3.writeInt(index$$4);
    } else {
      parcel$$3.writeInt(placeholders$$1.add(infoGraphic$$1));
      parcel$$3.writeString(infoGraphic$$1.getUrl());
      // Because the height is an Integer that may be null, a flag is written first. A null height
      // becomes -1 with nothing after it, and a present height becomes 1 followed by its value.
      // read expects exactly this layout.
      if (infoGraphic$$1.getHeight() == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(infoGraphic$$1.getHeight());
      }
    }
  }

  @Override
  public InfoGraphic getParcel() {
    return infoGraphic$$0;
  }

  public static final android.os.Parcelable.Creator<InfoGraphic$$Parcelable> CREATOR = new Creator<InfoGraphic$$Parcelable>() {
    @Override
    public InfoGraphic$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new InfoGraphic$$Parcelable(InfoGraphic$$Parcelable.read(parcel$$3, new PlaceholderList()));
    }
    @Override
    public InfoGraphic$$Parcelable[] newArray(int size) {
      return new InfoGraphic$$Parcelable[size];
    }
  };

  public static InfoGraphic read(android.os.Parcel parcel$$4, PlaceholderList placeholders$$2) {
    int index$$6 = parcel$$4.readInt();
    InfoGraphic infoGraphic$$2;
    if (placeholders$$2.hasIndex(index$$6)) {
      // The index belongs to an object still under construction, so a finished instance to return
      // does not exist yet.
      if (placeholders$$2.isPlaceholder(index$$6)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (InfoGraphic) placeholders$$2.get(index$$6);
    }
    // Reserving the slot before reading matches write, which registered this instance before
    // writing its fields.
    int reservation$$1 = placeholders$$2.addPlaceholder();
    infoGraphic$$2 = new InfoGraphic(parcel$$4.readString());
    placeholders$$2.set(reservation$$1, infoGraphic$$2);
    // the height is preceded by a flag; a negative flag means no height
    infoGraphic$$2.setHeight((parcel$$4.readInt() < 0 ? null : parcel$$4.readInt()));
    placeholders$$2.set(index$$6, infoGraphic$$2);
    return infoGraphic$$2;
  }
}
