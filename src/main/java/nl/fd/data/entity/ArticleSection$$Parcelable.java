/*
 * Carries a single ArticleSection, or null, inside an Android Parcel by its constant name rather
 * than its key or path: writeToParcel writes name(), and read maps the string back through
 * valueOf. CREATOR wraps what read returns, and getParcel unwraps it.
 */
package nl.fd.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper for the ArticleSection enum, as Parcels.wrap looks it up: the constant's name, or null.
 */
public class ArticleSection$$Parcelable
    implements Parcelable, ParcelWrapper<ArticleSection>
{

    private ArticleSection articleSection$$0;

    public final static Parcelable.Creator<ArticleSection$$Parcelable> CREATOR = new Parcelable.Creator<ArticleSection$$Parcelable>() {

        @Override
        public ArticleSection$$Parcelable createFromParcel(Parcel parcel) {
            return new ArticleSection$$Parcelable(read(parcel));
        }

        @Override
        public ArticleSection$$Parcelable[] newArray(int size) {
            return new ArticleSection$$Parcelable[size];
        }
    };

    public ArticleSection$$Parcelable(ArticleSection articleSection$$1) {
        articleSection$$0 = articleSection$$1;
    }

    public static ArticleSection read(Parcel parcel) {
        String name = parcel.readString();
        return name == null ? null : ArticleSection.valueOf(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writing null as the string keeps a null section apart from every constant. read checks
        // for null before valueOf, which throws on any name the enum lacks, so "ECONOMY" reads
        // back as ECONOMY.
        parcel.writeString(articleSection$$0 == null ? null : articleSection$$0.name());
    }

    @Override
    public ArticleSection getParcel() {
        return articleSection$$0;
    }
}
