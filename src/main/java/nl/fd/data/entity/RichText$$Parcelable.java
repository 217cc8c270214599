/*
 * Carries a RichText across a Parcel. write stores an index int from the PlaceholderList and, the
 * first time an instance is seen, its text through RichText.RichTextConverter. read reverses this,
 * and when the same index comes again it returns the instance already kept under it. CREATOR and
 * writeToParcel each start a fresh list, so sharing by index only reaches within one top-level
 * write or read.
 */
package nl.fd.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for RichText, in the shape of the other wrappers: the index int, then the text
 * through RichText.RichTextConverter.
 */
public class RichText$$Parcelable
    implements Parcelable, ParcelProvider<RichText>
{

    private RichText richText$$0;

    public final static Parcelable.Creator<RichText$$Parcelable> CREATOR = new Parcelable.Creator<RichText$$Parcelable>() {

        @Override
        public RichText$$Parcelable createFromParcel(Parcel parcel) {
            return new RichText$$Parcelable(read(parcel, new PlaceholderList()));
        }

        @Override
        public RichText$$Parcelable[] newArray(int size) {
            return new RichText$$Parcelable[size];
        }
    };

    public RichText$$Parcelable(RichText richText$$1) {
        richText$$0 = richText$$1;
    }

    public static RichText read(Parcel parcel, PlaceholderList list) {
        int identity = parcel.readInt();
        if (list.hasIndex(identity)) {
            if (list.isPlaceholder(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RichText) list.get(identity);
        }
        // No slot is reserved before the text is read, because the text holds no nested wrappers
        // that could point back to it. The converter returns null for a null text, and that null
        // is stored under the index.
        RichText richText = new RichText.RichTextConverter().fromParcel(parcel);
        list.set(identity, richText);
        return richText;
    }

    public static void write(RichText richText, Parcel parcel, int flags, PlaceholderList list) {
        // An instance already written with this list is stored again as its index alone, and the
        // reader must meet the same index to find it.
        int identity = list.indexOf(richText);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(list.add(richText));
            new RichText.RichTextConverter().toParcel(richText, parcel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(richText$$0, parcel, flags, new PlaceholderList());
    }

    @Override
    public RichText getParcel() {
        return richText$$0;
    }
}
