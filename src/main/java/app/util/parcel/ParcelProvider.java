package app.util.parcel;

/**
 * Supplies a value of type T through getParcel: Parceler's ParcelWrapper, which Parcels.unwrap
 * casts each $$Parcelable to.
 */
public interface ParcelProvider<T> extends org.parceler.ParcelWrapper<T> {

    T getParcel();
}
