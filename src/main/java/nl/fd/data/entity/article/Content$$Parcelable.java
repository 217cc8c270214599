/*
 * Carries one Content through an Android Parcel. writeToParcel and CREATOR each start with an
 * empty PlaceholderList and call the static write and read, which share that per-parcel identity
 * table. Each Content is written as its index first, followed by its payload through
 * ContentConverter only the first time it appears, so reads must follow the same order as the
 * writes.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

public class Content$$Parcelable
        implements Parcelable, ParcelProvider<Content> {
    private Content content$$0;
    public static final Parcelable.Creator<Content$$Parcelable> CREATOR = new Parcelable.Creator<Content$$Parcelable>() {
        @Override
        public Content$$Parcelable createFromParcel(Parcel read1) {
            return new Content$$Parcelable(Content$$Parcelable.read(read1, new PlaceholderList()));
        }

        @Override
        public Content$$Parcelable[] newArray(int size) {
            return new Content$$Parcelable[size];
        }
    };

    public Content$$Parcelable(Content content$$2) {
        content$$0 = content$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(content$$0, parcel, flags, new PlaceholderList());
    }

    /**
     * An instance already in list is written as its index alone, so a repeated reference costs one
     * int; a new instance gets its index from list.add before the converter writes its payload.
     */
    public static void write(Content content$$1, Parcel parcel, int flags, PlaceholderList list) {
        int identity = list.indexOf(content$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(list.add(content$$1));
        (new Content.ContentConverter()).write(content$$1, parcel);
    }

    public static Content read(Parcel parcel1, PlaceholderList placeholderlist) {
        int objectid1 = parcel1.readInt();
        if (placeholderlist.hasIndex(objectid1)) {
            // An index that still holds a placeholder belongs to an object whose construction has
            // not finished, which means a reference cycle the converter cannot resolve, so reading
            // stops here.
            if (placeholderlist.isPlaceholder(objectid1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Content) placeholderlist.get(objectid1);
        }
        Content content1 = (new Content.ContentConverter()).create(parcel1);
        // Stores the result under the index read above, so later occurrences of that index return
        // this same instance.
        placeholderlist.set(objectid1, content1);
        return content1;
    }

    @Override
    public Content getParcel() {
        return content$$0;
    }
}
