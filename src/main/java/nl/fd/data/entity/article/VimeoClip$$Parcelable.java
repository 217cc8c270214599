/*
 * Carries a VimeoClip across Android Parcels. write records each clip in an identity list: a new
 * clip writes its fresh index and then its Vimeo id, and a clip seen before writes only its index.
 * read mirrors this by returning an instance already read for a known index, or by reserving a
 * placeholder, reading the id and building a new clip. writeToParcel and CREATOR each start a new
 * PlaceholderList, so instance sharing lasts for one top-level call.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

public class VimeoClip$$Parcelable
    implements Parcelable, ParcelProvider<VimeoClip>
{

  private VimeoClip vimeoClip$$0;

  public VimeoClip$$Parcelable(VimeoClip vimeoClip$$2) {
    vimeoClip$$0 = vimeoClip$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(vimeoClip$$0, parcel$$0, flags, new PlaceholderList());
  }

  public static void write(VimeoClip vimeoClip$$1, Parcel parcel$$1, int flags, PlaceholderList identityMap$$0) {
    // indexOf gives -1 for a clip that is not yet recorded.
    int identity$$0 = identityMap$$0.indexOf(vimeoClip$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // add returns the new index, which read later uses as the key for this clip.
      parcel$$1.writeInt(identityMap$$0.add(vimeoClip$$1));
      parcel$$1.writeString(vimeoClip$$1.getVimeoId());
    }
  }

  public static VimeoClip read(Parcel parcel$$2, PlaceholderList identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.hasIndex(identity$$1)) {
      // A placeholder here means this clip is still being built, so handing it out would return an
      // unfinished object.
      if (identityMap$$1.isPlaceholder(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VimeoClip) identityMap$$1.get(identity$$1);
    }
    VimeoClip vimeoClip$$4;
    int placeholder$$0 = identityMap$$1.addPlaceholder();
    String vimeoId$$0 = parcel$$2.readString();
    vimeoClip$$4 = new VimeoClip(vimeoId$$0);
    // Fills the reserved slot and the index read from the parcel; when reads follow the write
    // order these are the same slot.
    identityMap$$1.set(placeholder$$0, vimeoClip$$4);
    identityMap$$1.set(identity$$1, vimeoClip$$4);
    VimeoClip vimeoClip$$3 = vimeoClip$$4;
    return vimeoClip$$3;
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public VimeoClip getParcel() {
    return vimeoClip$$0;
  }

  public final static Parcelable.Creator<VimeoClip$$Parcelable> CREATOR = new Parcelable.Creator<VimeoClip$$Parcelable>() {


    @Override
    public VimeoClip$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new VimeoClip$$Parcelable(read(parcel$$3, new PlaceholderList()));
    }

    @Override
    public VimeoClip$$Parcelable[] newArray(int size) {
      return new VimeoClip$$Parcelable[size] ;
    }

  };

}
