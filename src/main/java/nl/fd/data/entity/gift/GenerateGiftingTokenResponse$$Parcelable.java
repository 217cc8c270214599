/*
 * Lets a GenerateGiftingTokenResponse travel through an Android Parcel. write and read share one
 * PlaceholderList per pass. The first time an instance appears, its list index goes out followed
 * by its fields; later appearances send only the index, which read resolves back to the same
 * object. The error goes over as its enum name and the token as a string, with null kept as null,
 * so read must take them in exactly the order write puts them. CREATOR rebuilds a wrapper from a
 * fresh list for each parcel.
 */
package nl.fd.data.entity.gift;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

public class GenerateGiftingTokenResponse$$Parcelable
        implements Parcelable, ParcelProvider<GenerateGiftingTokenResponse>
{

    private GenerateGiftingTokenResponse generateGiftingTokenResponse$$0;

    public GenerateGiftingTokenResponse$$Parcelable(GenerateGiftingTokenResponse
            generateGiftingTokenResponse$$2)
    {
        generateGiftingTokenResponse$$0 = generateGiftingTokenResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        write(generateGiftingTokenResponse$$0, parcel$$0, flags, new PlaceholderList());
    }

    public static void write(GenerateGiftingTokenResponse
            generateGiftingTokenResponse$$1, Parcel parcel$$1, int
            parcelableFlags, PlaceholderList $$placeholderList$$2)
    {
        // A non-negative index means the instance is already in the list for this pass, so only
        // that index is written.
        int identity$$0 = $$placeholderList$$2.indexOf(generateGiftingTokenResponse$$1);
        if (identity$$0 != -1)
        {
            parcel$$1.writeInt(identity$$0);
        } else
        {
            // add returns the new index, which is written first so read can register the instance
            // under the same number before its fields.
            parcel$$1.writeInt($$placeholderList$$2.add(generateGiftingTokenResponse$$1));
            GiftingError tmp$$0 = generateGiftingTokenResponse$$1.getError();
            parcel$$1.writeString(tmp$$0 == null ? null : tmp$$0.name());
            parcel$$1.writeString(generateGiftingTokenResponse$$1.getToken());
        }
    }

    public static GenerateGiftingTokenResponse read(Parcel
            parcel$$2, PlaceholderList $$placeholderList$$3)
    {
        GenerateGiftingTokenResponse generateGiftingTokenResponse;
        int identity$$1 = parcel$$2.readInt();
        // An index already in the list is either a finished instance, returned as it is, or a slot
        // still being built, which means a loop.
        if ($$placeholderList$$3.hasIndex(identity$$1))
        {
            if ($$placeholderList$$3.isPlaceholder(identity$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building "
                        + "Parcelable and deseralization cannot continue.  This error is most "
                        + "likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GenerateGiftingTokenResponse) $$placeholderList$$3.get(identity$$1);
        }
        // The slot is reserved before any field is read, so a reference back to this instance
        // while it is being built is caught by the placeholder check.
        int index$$0 = $$placeholderList$$3.addPlaceholder();
        GenerateGiftingTokenResponse group$$1 = new GenerateGiftingTokenResponse();
        $$placeholderList$$3.set(index$$0, group$$1);
        String tmp$$2 = parcel$$2.readString();
        // Enum.valueOf throws for a name that GiftingError does not define.
        group$$1.setError(tmp$$2 == null ? null : Enum.valueOf(GiftingError.class, tmp$$2));
        group$$1.setToken(parcel$$2.readString());
        generateGiftingTokenResponse = group$$1;
        $$placeholderList$$3.set(identity$$1, group$$1);
        return generateGiftingTokenResponse;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public GenerateGiftingTokenResponse getParcel()
    {
        return generateGiftingTokenResponse$$0;
    }

    public static final Parcelable.Creator<GenerateGiftingTokenResponse$$Parcelable>
            CREATOR = new Parcelable.Creator<GenerateGiftingTokenResponse$$Parcelable>()
    {
        @Override
        public GenerateGiftingTokenResponse$$Parcelable createFromParcel(Parcel parcel$$3)
        {
            return new GenerateGiftingTokenResponse$$Parcelable(read(parcel$$3, new PlaceholderList()));
        }

        @Override
        public GenerateGiftingTokenResponse$$Parcelable[] newArray(int size)
        {
            return new GenerateGiftingTokenResponse$$Parcelable[size];
        }

    };
}
