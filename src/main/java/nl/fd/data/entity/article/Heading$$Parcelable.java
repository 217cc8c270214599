/*
 * Lets a Heading travel through an Android Parcel as its text alone. write and read share a
 * PlaceholderList that gives each instance an index, so an instance met again is written and read
 * as a bare index. The first meeting writes the index followed by the text.
 */
package nl.fd.data.entity.article;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

public class Heading$$Parcelable
    implements android.os.Parcelable, ParcelProvider<Heading> {
  private Heading heading$$0;

  public Heading$$Parcelable(Heading heading$$2) {
    heading$$0 = heading$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    write(heading$$0, parcel$$2, flags, new PlaceholderList());
  }

  public static void write(Heading heading$$1, android.os.Parcel parcel$$3, int flags, PlaceholderList placeholders$$1) {
    // -1 means this heading has not yet been written in this pass; any other value is a
    // back-reference to the earlier copy.
    int index$$4 = placeholders$$1.indexOf(heading$$1);
    if (index$$4 != -1) {
      parcel$$3.writeInt(index$$4);
    } else {
      parcel$$3.writeInt(placeholders$$1.add(heading$$1));
      parcel$$3.writeString(heading$$1.getText());
    }
  }

  @Override
  public Heading getParcel() {
    return heading$$0;
  }

  public static final android.os.Parcelable.Creator<Heading$$Parcelable> CREATOR = new Creator<Heading$$Parcelable>() {
    @Override
    public Heading$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new Heading$$Parcelable(Heading$$Parcelable.read(parcel$$3, new PlaceholderList()));
    }
    @Override
    public Heading$$Parcelable[] newArray(int size) {
      return new Heading$$Parcelable[size];
    }
  };

  public static Heading read(android.os.Parcel parcel$$4, PlaceholderList placeholders$$2) {
    int index$$6 = parcel$$4.readInt();
    Heading heading$$2;
    if (placeholders$$2.hasIndex(index$$6)) {
      // A placeholder still sitting at a known index marks an object whose construction has not
      // finished. A reference back to it cannot be satisfied, so reading stops.
      if (placeholders$$2.isPlaceholder(index$$6)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Heading) placeholders$$2.get(index$$6);
    }
    // The slot is reserved before the text is read so that indexes line up with the order in which
    // write registered objects.
    int reservation$$1 = placeholders$$2.addPlaceholder();
    heading$$2 = new Heading(parcel$$4.readString());
    placeholders$$2.set(reservation$$1, heading$$2);
    placeholders$$2.set(index$$6, heading$$2);
    return heading$$2;
  }
}
