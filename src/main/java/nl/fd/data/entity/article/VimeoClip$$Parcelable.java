package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

/**
 * CREATOR rebuilds the clip through read(), so the fields in write() and read() must stay in the
 * same order.
 */
public class VimeoClip$$Parcelable
    implements Parcelable, gj.c_2<VimeoClip>
{

  private VimeoClip vimeoClip$$0;

  public VimeoClip$$Parcelable(VimeoClip vimeoClip$$2) {
    vimeoClip$$0 = vimeoClip$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new identityMap for each top-level write, so identity numbers start over for every parcel.
    write(vimeoClip$$0, parcel$$0, flags, new gj.a_2());
  }

  public static void write(VimeoClip vimeoClip$$1, Parcel parcel$$1, int flags, gj.a_2 identityMap$$0) {
    int identity$$0 = identityMap$$0.c(vimeoClip$$1);
    // The int goes out first in both branches; read() decides from that int alone whether an id
    // string follows.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.e(vimeoClip$$1));
      // A null vimeoId is written as a null string and comes back as null.
      parcel$$1.writeString(vimeoClip$$1.getVimeoId());
    }
  }

  public static VimeoClip read(Parcel parcel$$2, gj.a_2 identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.a(identity$$1)) {
      // This branch throws rather than returning a clip that has not been built yet.
      if (identityMap$$1.d(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VimeoClip) identityMap$$1.b(identity$$1);
    }
    VimeoClip vimeoClip$$4;
    int placeholder$$0 = identityMap$$1.g();
    String vimeoId$$0 = parcel$$2.readString();
    vimeoClip$$4 = new VimeoClip(vimeoId$$0);
    identityMap$$1.f(placeholder$$0, vimeoClip$$4);
    identityMap$$1.f(identity$$1, vimeoClip$$4);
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
      // Starts with an empty identityMap, matching writeToParcel.
      return new VimeoClip$$Parcelable(read(parcel$$3, new gj.a_2()));
    }

    @Override
    public VimeoClip$$Parcelable[] newArray(int size) {
      return new VimeoClip$$Parcelable[size] ;
    }

  };

}
