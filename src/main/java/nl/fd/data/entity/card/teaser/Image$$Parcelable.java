/*
 * Wraps an Image so it can travel through an Android Parcel, writing and reading fields in one
 * fixed order: an identity int, url, original width, original height, a soft-crop count and then
 * each SoftCrop. A PlaceholderList shared across the nested SoftCrop calls gives each instance an
 * index. An instance seen again is written as its index alone and read back as the same object.
 * read must consume values in exactly the order write produced them, or every later field is
 * misread.
 */
package nl.fd.data.entity.card.teaser;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class Image$$Parcelable implements Parcelable, ParcelProvider<Image> {
  private Image image$$1;

  public Image$$Parcelable(Image image$$2) {
    image$$1 = image$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(image$$1, parcel, flags, new PlaceholderList());
  }

  public static void write(Image image$$2, Parcel parcel, int flags, PlaceholderList placeholders) {
    // indexOf finds an Image already written in this pass, so a shared reference costs one int and
    // is restored as a single object.
    int identity = placeholders.indexOf(image$$2);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(placeholders.add(image$$2));
      parcel.writeString(image$$2.getUrl());
      parcel.writeInt(image$$2.getOriginalWidth());
      parcel.writeInt(image$$2.getOriginalHeight());
      if (image$$2.getSoftCrops() == null) {
        // -1 marks a null list, kept distinct from an empty list, which is written as 0.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(image$$2.getSoftCrops().size());
        for (SoftCrop softCrop$$2 : image$$2.getSoftCrops()) {
          SoftCrop$$Parcelable.write(softCrop$$2, parcel, flags, placeholders);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Image getParcel() {
    return image$$1;
  }

  public static final Parcelable.Creator<Image$$Parcelable> CREATOR = new Creator<Image$$Parcelable>() {
    @Override
    public Image$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a fresh placeholder list, mirroring writeToParcel, so
      // indexes line up between the two sides.
      return new Image$$Parcelable(read(parcel, new PlaceholderList()));
    }

    @Override
    public Image$$Parcelable[] newArray(int size) {
      return new Image$$Parcelable[size];
    }
  };

  public static Image read(Parcel parcel, PlaceholderList placeholders) {
    int identity = parcel.readInt();
    Image image$$2;
    if (placeholders.hasIndex(identity)) {
      // A slot that still holds a placeholder means this Image is reached again while its own
      // fields are still being read, so no finished object exists to return.
      if (placeholders.isPlaceholder(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Image) placeholders.get(identity);
    } else {
      // The slot is reserved before the nested soft crops are read, so their indexes follow this
      // one in the same order that write assigned them.
      int nextId = placeholders.addPlaceholder();
      String url = parcel.readString();
      int originalWidth = parcel.readInt();
      int originalHeight = parcel.readInt();
      int softCropsSize = parcel.readInt();
      ArrayList<SoftCrop> softCrops;
      if (softCropsSize < 0) {
        softCrops = null;
      } else {
        softCrops = new ArrayList<SoftCrop>(softCropsSize);
        for (int i = 0; i < softCropsSize; i++) {
          softCrops.add(SoftCrop$$Parcelable.read(parcel, placeholders));
        }
      }
      // The four-argument constructor is used, so the url is kept exactly as read and no filename
      // prefix is applied.
      image$$2 = new Image(
      url

      , originalWidth

      , originalHeight

      , softCrops

    );
      // Both the reserved slot and the identity read from the parcel are pointed at the finished
      // Image, replacing the placeholder.
      placeholders.set(nextId, image$$2);
      placeholders.set(identity, image$$2);
    }
    return image$$2;
  }

}
