/*
 * Lets a FdmgImage travel through an Android Parcel by writing its id, image, caption-and-credit
 * text and alignment in a fixed order and rebuilding it from the same sequence. write and read
 * each share a PlaceholderList across nested calls. The first time an instance is met, write
 * records it and emits its index followed by its fields; later meetings emit only the index. read
 * turns a repeated index back into the object it already built. The order of values in read must
 * match write exactly, because the Parcel stores no field names.
 */
package nl.fd.data.entity.article;

import nl.fd.data.entity.RichText$$Parcelable;
import nl.fd.data.entity.card.teaser.Image$$Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

public class FdmgImage$$Parcelable
    implements android.os.Parcelable, ParcelProvider<FdmgImage> {
  private FdmgImage fdmgImage$$0;

  public FdmgImage$$Parcelable(FdmgImage fdmgImage$$2) {
    fdmgImage$$0 = fdmgImage$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    write(fdmgImage$$0, parcel$$2, flags, new PlaceholderList());
  }

  public static void write(FdmgImage fdmgImage$$1, android.os.Parcel parcel$$3, int flags, PlaceholderList placeholders$$1) {
    // An index of -1 means this instance has not been written yet in this pass, so its full field
    // data follows. Otherwise only a back-reference to the earlier copy is written.
    int index$$4 = placeholders$$1.indexOf(fdmgImage$$1);
    if (index$$4 != -1) {
      parcel$$3.writeInt(index$$4);
    } else {
      // The instance is registered before its nested Image and RichText are written, so it takes
      // the lower index. read reserves its slot first for the same reason, so both sides number
      // objects identically.
      parcel$$3.writeInt(placeholders$$1.add(fdmgImage$$1));
      parcel$$3.writeString(fdmgImage$$1.getId());
      Image$$Parcelable.write(fdmgImage$$1.getImage(), parcel$$3, flags, placeholders$$1);
      RichText$$Parcelable.write(fdmgImage$$1.getCaptionAndCredit(), parcel$$3, flags, placeholders$$1);
      parcel$$3.writeString(fdmgImage$$1.getAlignment());
    }
  }

  @Override
  public nl.fd.data.entity.article.FdmgImage getParcel() {
    return fdmgImage$$0;
  }

  public static final android.os.Parcelable.Creator<FdmgImage$$Parcelable> CREATOR = new Creator<FdmgImage$$Parcelable>() {
    @Override
    public FdmgImage$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new FdmgImage$$Parcelable(FdmgImage$$Parcelable.read(parcel$$3, new PlaceholderList()));
    }
    @Override
    public FdmgImage$$Parcelable[] newArray(int size) {
      return new FdmgImage$$Parcelable[size];
    }
  };

  public static FdmgImage read(android.os.Parcel parcel$$4, PlaceholderList placeholders$$2) {
    int index$$6 = parcel$$4.readInt();
    FdmgImage fdmgImage$$2;
    // A known index that still holds a placeholder means this object is only partly built higher
    // up the same read. The reference loops back through constructor arguments, so no finished
    // instance exists to hand back.
    if (placeholders$$2.hasIndex(index$$6)) {
      if (placeholders$$2.isPlaceholder(index$$6)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FdmgImage) placeholders$$2.get(index$$6);
    }
    int reservation$$1 = placeholders$$2.addPlaceholder();
    // Java evaluates these arguments left to right, which reads id, image, caption-and-credit and
    // alignment in exactly the order write emitted them.
    fdmgImage$$2 = new FdmgImage(parcel$$4.readString(), Image$$Parcelable.read(parcel$$4, placeholders$$2), RichText$$Parcelable.read(parcel$$4, placeholders$$2), parcel$$4.readString());
    placeholders$$2.set(reservation$$1, fdmgImage$$2);
    placeholders$$2.set(index$$6, fdmgImage$$2);
    return fdmgImage$$2;
  }
}
