package app.util.parcel;

/**
 * Implements ParcelCodec in raw form, without type arguments.
 */
public class ParcelableBase implements ParcelCodec {

}
