/*
 * Wraps a ThemeHeader for an Android Parcel as an int identity index, its image through
 * Image$$Parcelable sharing the same PlaceholderList, then the link path and name as strings.
 * write emits only the index for an instance the list already knows. read builds the header with
 * its no-argument constructor, registers it, then fills it through setters. CREATOR and
 * writeToParcel each start a fresh list.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import nl.fd.data.entity.card.teaser.Image$$Parcelable;

import org.parceler.ParcelerRuntimeException;

public class ThemeHeader$$Parcelable
    implements Parcelable, ParcelProvider<ThemeHeader>
{

    private ThemeHeader themeHeader$$0;

    public final static Parcelable.Creator<ThemeHeader$$Parcelable> CREATOR = (new Parcelable.Creator<ThemeHeader$$Parcelable>() {

        @Override
        public ThemeHeader$$Parcelable createFromParcel(Parcel parcel) {
            return new ThemeHeader$$Parcelable(nl.fd.data.entity.article.ThemeHeader$$Parcelable.read(parcel, new PlaceholderList()));
        }

        @Override
        public ThemeHeader$$Parcelable[] newArray(int in) {
            return new ThemeHeader$$Parcelable[in] ;
        }

    });

    public ThemeHeader$$Parcelable(ThemeHeader themeHeader$$1) {
        themeHeader$$0 = themeHeader$$1;
    }

    public static nl.fd.data.entity.article.ThemeHeader read(Parcel parcel, PlaceholderList list) {
        ThemeHeader themeHeader$$2;
        int int0 = parcel.readInt();
        if (list.hasIndex(int0)) {
            if (list.isPlaceholder(int0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            themeHeader$$2 = ((ThemeHeader) list.get(int0));
        } else {
            int int1 = list.addPlaceholder();
            // Unlike constructor-built types, the header exists before its fields are read.
            ThemeHeader themeHeader$$3 = new ThemeHeader();
            // Registering the real instance before reading the image means a nested read that
            // refers back to this index gets the header itself, not a placeholder that would
            // throw.
            list.set(int1, themeHeader$$3);
            // Must follow write's order: image, link path, name.
            themeHeader$$3.setImage((Image$$Parcelable.read(parcel, list)));
            themeHeader$$3.setLinkPath(parcel.readString());
            themeHeader$$3.setName(parcel.readString());
            list.set(int0, themeHeader$$3);
            themeHeader$$2 = themeHeader$$3;
        }
        return themeHeader$$2;
    }

    public static void write(ThemeHeader themeHeader$$4, Parcel parcel, int in, PlaceholderList list) {
        int id = list.indexOf(themeHeader$$4);
        if ((id)!=-1) { parcel.writeInt(id);
        } else {
            parcel.writeInt(list.add(themeHeader$$4));
            // Passing the same list lets an image already written elsewhere in this parcel go out
            // as its index alone.
            Image$$Parcelable.write(themeHeader$$4 .getImage(), parcel, in, list);
            parcel.writeString(themeHeader$$4.getLinkPath());
            parcel.writeString(themeHeader$$4.getName());
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        ThemeHeader$$Parcelable.write(themeHeader$$0, parcel, flags, new PlaceholderList());
    }

    @Override
    public ThemeHeader getParcel() {
        return themeHeader$$0;
    }

}
