/*
 * Moves a YouTubeClip through Android Parcels while keeping shared instances shared. write looks
 * the clip up in an identity list: when it is found only its index is written, and otherwise a
 * fresh index is written, followed by the YouTube id. read takes that index and returns an
 * instance already rebuilt for it, or it reserves a placeholder, reads the id and constructs a new
 * clip. Each writeToParcel call or CREATOR call starts a new PlaceholderList.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

public class YouTubeClip$$Parcelable
    implements Parcelable, ParcelProvider<YouTubeClip>
{

  private YouTubeClip youTubeClip$$0;

  public YouTubeClip$$Parcelable(YouTubeClip youTubeClip$$2) {
    youTubeClip$$0 = youTubeClip$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(youTubeClip$$0, parcel$$0, flags, new PlaceholderList());
  }

  public static void write(YouTubeClip youTubeClip$$1, Parcel parcel$$1, int flags, PlaceholderList identityMap$$0) {
    // -1 marks a clip that has not been written yet in this pass.
    int identity$$0 = identityMap$$0.indexOf(youTubeClip$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The index returned by add is what read uses later to resolve references to this clip.
      parcel$$1.writeInt(identityMap$$0.add(youTubeClip$$1));
      parcel$$1.writeString(youTubeClip$$1.getYoutubeId());
    }
  }

  public static YouTubeClip read(Parcel parcel$$2, PlaceholderList identityMap$$1) {
    YouTubeClip youTubeClip$$4;
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.hasIndex(identity$$1)) {
      // The slot still holds a placeholder, so the clip is only partly built and cannot be
      // returned.
      if (identityMap$$1.isPlaceholder(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (YouTubeClip) identityMap$$1.get(identity$$1);
    }
    int placeholder$$0 = identityMap$$1.addPlaceholder();
    String youtubeId$$0 = parcel$$2.readString();
    youTubeClip$$4 = new YouTubeClip(youtubeId$$0);
    // Fills the reserved slot and the index read from the parcel; these match when reads follow
    // the write order.
    identityMap$$1.set(placeholder$$0, youTubeClip$$4);
    identityMap$$1.set(identity$$1, youTubeClip$$4);
    YouTubeClip youTubeClip$$3 = youTubeClip$$4;
    return youTubeClip$$3;
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public YouTubeClip getParcel() {
    return youTubeClip$$0;
  }

  public final static Parcelable.Creator<YouTubeClip$$Parcelable> CREATOR = new Parcelable.Creator<YouTubeClip$$Parcelable>() {


    @Override
    public YouTubeClip$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new YouTubeClip$$Parcelable(read(parcel$$3, new PlaceholderList()));
    }

    @Override
    public YouTubeClip$$Parcelable[] newArray(int size) {
      return new YouTubeClip$$Parcelable[size] ;
    }

  };

}
