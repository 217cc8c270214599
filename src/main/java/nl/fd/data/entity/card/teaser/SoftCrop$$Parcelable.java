package nl.fd.data.entity.card.teaser;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for SoftCrop. Reads take the index int, ratio and rect in the same order they
 * are written.
 */
public class SoftCrop$$Parcelable
    implements Parcelable, ParcelProvider<SoftCrop>
{

    private SoftCrop softCrop$$0;

    public final static Parcelable.Creator<SoftCrop$$Parcelable> CREATOR = (new Parcelable.Creator<SoftCrop$$Parcelable>() {

        @Override
        public SoftCrop$$Parcelable createFromParcel(Parcel parcel) {
            return new SoftCrop$$Parcelable(nl.fd.data.entity.card.teaser.SoftCrop$$Parcelable.read(parcel, new PlaceholderList()));
        }

        @Override
        public SoftCrop$$Parcelable[] newArray(int in) {
            return new SoftCrop$$Parcelable[in] ;
        }

    });

    public SoftCrop$$Parcelable(SoftCrop softCrop$$1) {
        softCrop$$0 = softCrop$$1;
    }

    public static nl.fd.data.entity.card.teaser.SoftCrop read(Parcel parcel, PlaceholderList list) {
        SoftCrop softCrop$$2;
        // If this index is already in the list, this SoftCrop was read earlier in the same parcel,
        // and that instance is returned instead of a copy.
        int int0 = parcel.readInt();
        if (list.hasIndex(int0)) {
            // An index still holding a placeholder belongs to an object under construction, so it
            // cannot be handed out.
            if (list.isPlaceholder(int0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            softCrop$$2 = ((SoftCrop) list.get(int0));
        } else {
            // The slot is reserved before the fields are read, so it keeps its own index.
            int int1 = list.addPlaceholder();
            String string0 = parcel.readString();
            String string1 = parcel.readString();
            SoftCrop softCrop$$3 = new SoftCrop(string0, string1);
            list.set(int1, softCrop$$3);
            // Both the reserved slot and the index from the parcel end up pointing at the finished
            // instance.
            list.set(int0, softCrop$$3);
            softCrop$$2 = softCrop$$3;
        }
        return softCrop$$2;
    }

    public static void write(nl.fd.data.entity.card.teaser.SoftCrop softCrop$$4, Parcel parcel, int in, PlaceholderList list) {
        int id = list.indexOf(softCrop$$4);
        // An instance already written to this parcel is stored again as its index alone.
        if ((id)!=-1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(list.add(softCrop$$4));
            parcel.writeString(softCrop$$4.getRatio());
            parcel.writeString(softCrop$$4.getRect());
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        nl.fd.data.entity.card.teaser.SoftCrop$$Parcelable.write(softCrop$$0, parcel, flags, new PlaceholderList());
    }

    @Override
    public SoftCrop getParcel() {
        return softCrop$$0;
    }

}
