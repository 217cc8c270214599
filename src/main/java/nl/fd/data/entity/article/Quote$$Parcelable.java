/*
 * Wraps a Quote so it can travel through an Android Parcel, as an int identity index followed by
 * the message and the author as strings. write looks the Quote up in a PlaceholderList: if indexOf
 * finds it, only that index is written, otherwise it is added and its two strings follow. read
 * mirrors this, returning the stored instance for a known index, or reserving a placeholder slot,
 * reading the strings in the same order and building the Quote. CREATOR and writeToParcel each
 * start a fresh PlaceholderList for one top-level operation.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

public class Quote$$Parcelable
    implements Parcelable, ParcelProvider<Quote>
{

    /**
     * The wrapped Quote; it may be null, since the constructor stores whatever it is given.
     */
    private Quote quote$$0;

    public final static Parcelable.Creator<Quote$$Parcelable> CREATOR = (new Parcelable.Creator<Quote$$Parcelable>() {

        @Override
        public Quote$$Parcelable createFromParcel(Parcel parcel) {
            return new Quote$$Parcelable(nl.fd.data.entity.article.Quote$$Parcelable.read(parcel, new PlaceholderList()));
        }

        @Override
        public Quote$$Parcelable[] newArray(int in) {
            return new Quote$$Parcelable[in] ;
        }

    });

    public Quote$$Parcelable(Quote quote$$1) {
        quote$$0 = quote$$1;
    }

    public static nl.fd.data.entity.article.Quote read(Parcel parcel, PlaceholderList list) {
        Quote quote$$2;
        int int0 = parcel.readInt();
        if (list.hasIndex(int0)) {
            if (list.isPlaceholder(int0)) {
                // A placeholder at this index means the Quote is still being built, and its
                // constructor needs its fields before the instance exists, so the reference cannot
                // be resolved.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            quote$$2 = ((Quote) list.get(int0));
        } else {
            // The finished Quote is stored under both the slot reserved here and the index read
            // from the parcel, so later references to either index resolve to it.
            int int1 = list.addPlaceholder();
            // Must read message then author, the order used by write.
            String string0 = parcel.readString();
            String string1 = parcel.readString();
            Quote quote$$3 = new Quote(string0, string1);
            list.set(int1, quote$$3);
            list.set(int0, quote$$3);
            quote$$2 = quote$$3;
        }
        return quote$$2;
    }

    public static void write(nl.fd.data.entity.article.Quote quote$$4, Parcel parcel, int in, PlaceholderList list) {
        int id = list.indexOf(quote$$4);
        if ((id)!=-1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(list.add(quote$$4));
            parcel.writeString(quote$$4.getMessage());
            parcel.writeString(quote$$4.getAuthor());
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        nl.fd.data.entity.article.Quote$$Parcelable.write(quote$$0, parcel, flags, new PlaceholderList());
    }

    @Override
    public Quote getParcel() {
        return quote$$0;
    }

}
