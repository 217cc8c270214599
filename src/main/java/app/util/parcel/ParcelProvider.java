package app.util.parcel;

/**
 * Supplies a value of type T through getParcel.
 */
public interface ParcelProvider<T> {

    T getParcel();
}
