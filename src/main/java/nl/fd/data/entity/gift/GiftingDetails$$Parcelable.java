/*
 * Lets GiftingDetails pass through an Android Parcel, using the same PlaceholderList scheme: each
 * instance is written once as a fresh index plus its fields, and a repeat is written as the bare
 * index. The fields go out as four ints, then the renewal date as a Serializable, the formatted
 * date string and the error's enum name. read takes them back in that order and feeds them to the
 * all-arguments constructor. The write order, the read order and the constructor's parameter order
 * must therefore stay aligned.
 */
package nl.fd.data.entity.gift;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.joda.time.LocalDate;
import org.parceler.ParcelerRuntimeException;

public class GiftingDetails$$Parcelable implements Parcelable, ParcelProvider<GiftingDetails> {

    private GiftingDetails giftingDetails$$0;

    public GiftingDetails$$Parcelable(GiftingDetails giftingDetails$$2) {
        giftingDetails$$0 = giftingDetails$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(giftingDetails$$0, parcel$$0, flags, new PlaceholderList());
    }

    public static void write(GiftingDetails giftingDetails$$1, Parcel parcel$$1, int parcelableFlags, PlaceholderList $$placeholderList$$2) {
        int identity$$0 = $$placeholderList$$2.indexOf(giftingDetails$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt($$placeholderList$$2.add(giftingDetails$$1));
            parcel$$1.writeInt(giftingDetails$$1.getTotalGifts());
            parcel$$1.writeInt(giftingDetails$$1.getRemainingGifts());
            parcel$$1.writeInt(giftingDetails$$1.getExpirationDays());
            parcel$$1.writeInt(giftingDetails$$1.getMaxArticleReads());
            parcel$$1.writeSerializable(giftingDetails$$1.getRenewalDate());
            // Goes through the getter, which formats renewalDate and stores the result when the
            // string is still empty.
            parcel$$1.writeString(giftingDetails$$1.getRenewalDateFormatted());
            GiftingError tmp$$0 = giftingDetails$$1.getError();
            parcel$$1.writeString(tmp$$0 == null ? null : tmp$$0.name());
        }
    }

    public static GiftingDetails read(Parcel parcel$$2, PlaceholderList $$placeholderList$$3) {
        GiftingDetails giftingDetails;
        int identity$$1 = parcel$$2.readInt();
        if ($$placeholderList$$3.hasIndex(identity$$1)) {
            if ($$placeholderList$$3.isPlaceholder(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GiftingDetails) $$placeholderList$$3.get(identity$$1);
        }
        // The slot stays a placeholder until the constructor has run, so a reference back to this
        // instance in the meantime counts as a loop.
        int index$$0 = $$placeholderList$$3.addPlaceholder();
        int int$$0 = parcel$$2.readInt();
        int int$$1 = parcel$$2.readInt();
        int int$$2 = parcel$$2.readInt();
        int int$$3 = parcel$$2.readInt();
        LocalDate localDate$$0 = (LocalDate) parcel$$2.readSerializable();
        String tmp$$0 = parcel$$2.readString();
        String tmp$$1 = parcel$$2.readString();
        // Lombok's all-arguments constructor follows field declaration order: totalGifts,
        // remainingGifts, expirationDays, maxArticleReads, renewalDate, renewalDateFormatted,
        // error. The ints read above map onto the first four in that order.
        nl.fd.data.entity.gift.GiftingDetails giftingDetails$$1 = new nl.fd.data.entity.gift.GiftingDetails(int$$0, int$$1, int$$2, int$$3, localDate$$0, tmp$$0, tmp$$1 == null ? null : Enum.valueOf(GiftingError.class, tmp$$1));
        $$placeholderList$$3.set(index$$0, giftingDetails$$1);
        giftingDetails = giftingDetails$$1;
        $$placeholderList$$3.set(identity$$1, giftingDetails$$1);
        return giftingDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GiftingDetails getParcel() {
        return giftingDetails$$0;
    }

    public static final Parcelable.Creator<GiftingDetails$$Parcelable> CREATOR = new Parcelable.Creator<GiftingDetails$$Parcelable>()
    {

        @Override
        public GiftingDetails$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each parcel read starts with an empty PlaceholderList, so an index only refers to
            // instances within that same parcel.
            return new GiftingDetails$$Parcelable(read(parcel$$3, new PlaceholderList()));
        }

        @Override
        public GiftingDetails$$Parcelable[] newArray(int size) {
            return new GiftingDetails$$Parcelable[size];
        }

    };
}
