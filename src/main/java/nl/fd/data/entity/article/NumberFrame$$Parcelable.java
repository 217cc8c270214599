/*
 * Parcels a NumberFrame as an index followed by its heading and content strings, and reads them
 * back in the same order through the package-private NumberFrame constructor. A PlaceholderList
 * shared within one top-level call means an instance seen twice is written only as its index and
 * returned as the same object on read.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unused")
public class NumberFrame$$Parcelable
    implements Parcelable, ParcelProvider<NumberFrame> {

  public static final Parcelable.Creator<NumberFrame$$Parcelable> CREATOR =
      new Parcelable.Creator<NumberFrame$$Parcelable>() {
        @Override
        public NumberFrame$$Parcelable createFromParcel(Parcel parcel) {
          return new NumberFrame$$Parcelable(read(parcel, new PlaceholderList()));
        }

        @Override
        public NumberFrame$$Parcelable[] newArray(int size) {
          return new NumberFrame$$Parcelable[size];
        }
      };

  private NumberFrame numberFrame;

  public NumberFrame$$Parcelable(NumberFrame numberFrame) {
    this.numberFrame = numberFrame;
  }

  @Override
  public NumberFrame getParcel() {
    return numberFrame;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(numberFrame, parcel, flags, new PlaceholderList());
  }

  public static void write(NumberFrame numberFrame, Parcel parcel, int idx, PlaceholderList placeholders) {
    // A result of -1 means the frame has not yet been written in this pass, and any other value is
    // the index to emit in place of the fields.
    int offset = placeholders.indexOf(numberFrame);

    if (offset != -1) {
      parcel.writeInt(offset);
      return;
    }

    parcel.writeInt(placeholders.add(numberFrame));

    parcel.writeString(numberFrame.getHeading());
    parcel.writeString(numberFrame.getContent());
  }

  public int describeContents() {
    return 0;
  }

  public static NumberFrame read(Parcel parcel, PlaceholderList placeholderList) {
    int id = parcel.readInt();

    if (placeholderList.hasIndex(id)) {
      if (placeholderList.isPlaceholder(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NumberFrame) placeholderList.get(id);
    }

    int idx = placeholderList.addPlaceholder();
    // Java evaluates arguments left to right, so the first readString yields the heading and the
    // second the content, which matches the write order.
    NumberFrame numberFrame = new NumberFrame(
        parcel.readString(),
        parcel.readString()
    );
    // The finished frame replaces the reserved placeholder, so later references to it in the same
    // parcel resolve to this instance.
    placeholderList.set(idx, numberFrame);
    placeholderList.set(id, numberFrame);

    return numberFrame;
  }
}
