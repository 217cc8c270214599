/*
 * Abstract base for classes implementing the raw ParcelCodec interface; declares nothing.
 */
package app.util.parcel;

public abstract class ParcelableBase implements ParcelCodec {

}
