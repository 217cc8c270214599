package nl.fd.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper for ArticleCategory (Parcels.wrap, as the saved-articles list is opened from the
 * account page): the constant's name, or null.
 */
public class ArticleCategory$$Parcelable
    implements Parcelable, ParcelWrapper<ArticleCategory>
{

    private ArticleCategory articleCategory$$0;

    public final static Parcelable.Creator<ArticleCategory$$Parcelable> CREATOR = (new Parcelable.Creator<ArticleCategory$$Parcelable>() {

        @Override
        public ArticleCategory$$Parcelable createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            return new ArticleCategory$$Parcelable(name == null ? null : ArticleCategory.valueOf(name));
        }

        @Override
        public ArticleCategory$$Parcelable[] newArray(int in) {
            return new ArticleCategory$$Parcelable[in] ;
        }

    });

    public ArticleCategory$$Parcelable(ArticleCategory articleCategory$$1) {
        articleCategory$$0 = articleCategory$$1;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(articleCategory$$0 == null ? null : articleCategory$$0.name());
    }

    @Override
    public ArticleCategory getParcel() {
        return articleCategory$$0;
    }

}
