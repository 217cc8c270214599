/*
 * Moves one ArticleCategory, or null, through an Android Parcel as a string: writeToParcel stores
 * the constant's name and read turns it back with valueOf, so both sides must share the same enum
 * constants. CREATOR rebuilds the wrapper from read, and getParcel returns the held value.
 */
package nl.fd.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper for the ArticleCategory enum, as Parcels.wrap looks it up: the constant's name, or null.
 */
public class ArticleCategory$$Parcelable
    implements Parcelable, ParcelWrapper<ArticleCategory>
{

    private ArticleCategory articleCategory$$0;

    public final static Parcelable.Creator<ArticleCategory$$Parcelable> CREATOR = new Parcelable.Creator<ArticleCategory$$Parcelable>() {

        @Override
        public ArticleCategory$$Parcelable createFromParcel(Parcel parcel) {
            return new ArticleCategory$$Parcelable(read(parcel));
        }

        @Override
        public ArticleCategory$$Parcelable[] newArray(int size) {
            return new ArticleCategory$$Parcelable[size];
        }
    };

    public ArticleCategory$$Parcelable(ArticleCategory articleCategory$$1) {
        articleCategory$$0 = articleCategory$$1;
    }

    /**
     * A null string maps back to null, and a name with no matching constant makes valueOf throw
     * IllegalArgumentException. For example, "OPINION" gives OPINION.
     */
    public static ArticleCategory read(Parcel parcel) {
        String name = parcel.readString();
        return name == null ? null : ArticleCategory.valueOf(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(articleCategory$$0 == null ? null : articleCategory$$0.name());
    }

    @Override
    public ArticleCategory getParcel() {
        return articleCategory$$0;
    }
}
