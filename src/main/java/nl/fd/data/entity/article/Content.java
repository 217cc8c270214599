/*
 * Abstract observable base for article content items, tied to one ContentType that is set at
 * construction. sameItem and sameContents both fall back to the Lombok-generated equals.
 * ContentConverter nests a Content inside an Android Parcel by wrapping it with Parceler and
 * unwrapping it with Content's class loader.
 */
package nl.fd.data.entity.article;

import androidx.databinding.BaseObservable;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.parceler.Parcel;
import org.parceler.Parcels;

import app.util.parcel.ParcelCodec;

@Getter
@EqualsAndHashCode
@Parcel
public abstract class Content extends BaseObservable {

    final ContentType type;

    protected Content(ContentType type) {
        this.type = type;
    }

    /**
     * Called to check if content is the same.
     */
    public boolean sameItem(Object other) {
        return equals(other);
    }

    /**
     * Delegates to sameItem, so a subclass that overrides only sameItem changes both checks.
     */
    public boolean sameContents(Object other) {
        return sameItem(other);
    }

    public static class ContentConverter implements ParcelCodec<Content, Content> {

        @Override
        public void write(Content content, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(content), 0);
        }

        @Override
        public Content create(android.os.Parcel parcel) {
            return Parcels.unwrap(parcel.readParcelable(Content.class.getClassLoader()));
        }

    }
}
