package app.util.parcel;

import android.os.Parcel;

/**
 * Allows instances of a type to be mapped to and from a parcel.
 *
 * @param <L> The type that is written to a parcel.
 * @param <U> The type that is created from a parcel; a subtype of {@code <L>}.
 */
public interface ParcelCodec<L, U extends L> {

    /**
     * Writes the state of the object to the parcel
     *
     * @param object the instance to write the state of
     * @param dest The Parcel in which the object's state should be written.
     */
    void write(L object, Parcel dest);

    /**
     * Creates an instance of type U, using the parcel's data.
     *
     * @param in the parcel to create the new instance from.
     * @return a newly instantiated object, initialized from the Parcel.
     */
    U create(Parcel in);
}
