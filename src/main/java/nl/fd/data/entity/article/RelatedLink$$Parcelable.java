/*
 * Wraps a RelatedLink for an Android Parcel, as an int identity index followed by prefix, lead
 * text and URL strings. write asks a PlaceholderList for the link's index; a link it already knows
 * is written as that index alone, a new one is added and its three strings follow. read takes the
 * stored instance for a known index, or reserves a placeholder slot, reads the three strings and
 * builds the link through its three-argument constructor. CREATOR and writeToParcel each use a
 * fresh PlaceholderList, so indexes apply within one top-level parcel only.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

public class RelatedLink$$Parcelable
    implements Parcelable, ParcelProvider<RelatedLink>
{

    private RelatedLink relatedLink$$0;

    public final static Parcelable.Creator<RelatedLink$$Parcelable> CREATOR = (new Parcelable.Creator<RelatedLink$$Parcelable>() {

        @Override
        public RelatedLink$$Parcelable createFromParcel(Parcel parcel) {
            return new RelatedLink$$Parcelable(nl.fd.data.entity.article.RelatedLink$$Parcelable.read(parcel, new PlaceholderList()));
        }

        @Override
        public RelatedLink$$Parcelable[] newArray(int in) {
            return new RelatedLink$$Parcelable[in] ;
        }

    });

    public RelatedLink$$Parcelable(RelatedLink relatedLink$$1) {
        relatedLink$$0 = relatedLink$$1;
    }

    public static nl.fd.data.entity.article.RelatedLink read(Parcel parcel, PlaceholderList list) {
        RelatedLink relatedLink$$2;
        int int0 = parcel.readInt();
        if (list.hasIndex(int0)) {
            if (list.isPlaceholder(int0)) {
                // A placeholder here means this link is referenced while it is still being
                // constructed, which cannot be resolved because construction needs all three
                // strings first.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            relatedLink$$2 = ((RelatedLink) list.get(int0));
        } else {
            // The new link is recorded under both the reserved slot and the index from the parcel.
            int int1 = list.addPlaceholder();
            // The order prefix, lead text, URL must match write exactly, or the fields will be
            // swapped.
            String string0 = parcel.readString();
            String string1 = parcel.readString();
            String string2 = parcel.readString();
            RelatedLink relatedLink$$3 = new RelatedLink(string0, string1, string2);
            list.set(int1, relatedLink$$3);
            list.set(int0, relatedLink$$3);
            relatedLink$$2 = relatedLink$$3;
        }
        return relatedLink$$2;
    }

    public static void write(nl.fd.data.entity.article.RelatedLink relatedLink$$4, Parcel parcel, int in, PlaceholderList list) {
        int id = list.indexOf(relatedLink$$4);
        if ((id)!=-1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(list.add(relatedLink$$4));
            parcel.writeString(relatedLink$$4.getPrefix());
            parcel.writeString(relatedLink$$4.getLeadText());
            parcel.writeString(relatedLink$$4.getUrl());
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        nl.fd.data.entity.article.RelatedLink$$Parcelable.write(relatedLink$$0, parcel, flags, new PlaceholderList());
    }

    @Override
    public RelatedLink getParcel() {
        return relatedLink$$0;
    }

}
