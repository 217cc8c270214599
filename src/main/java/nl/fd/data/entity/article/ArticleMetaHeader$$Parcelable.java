/*
 * Moves an ArticleMetaHeader through a Parcel. write puts an index int from the PlaceholderList
 * and, for a header not yet written, every field in a fixed order. read takes the fields back in
 * that order, rebuilds the header through its constructor and registers it under the index. The
 * theme header goes through ThemeHeader$$Parcelable with the same list, so an object that appears
 * twice in one parcel comes back as one instance. Any change to a field must be made in write and
 * read together.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import nl.fd.data.entity.card.teaser.Update;

import org.joda.time.DateTime;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for ArticleMetaHeader. Reads take the index int and then the fields in the order
 * they are written; the enum goes by name, the date as Serializable.
 */
public class ArticleMetaHeader$$Parcelable
    implements Parcelable, ParcelProvider<ArticleMetaHeader>
{

    private ArticleMetaHeader articleMetaHeader$$0;

    public final static Parcelable.Creator<ArticleMetaHeader$$Parcelable> CREATOR = new Parcelable.Creator<ArticleMetaHeader$$Parcelable>() {

        @Override
        public ArticleMetaHeader$$Parcelable createFromParcel(Parcel parcel) {
            return new ArticleMetaHeader$$Parcelable(read(parcel, new PlaceholderList()));
        }

        @Override
        public ArticleMetaHeader$$Parcelable[] newArray(int size) {
            return new ArticleMetaHeader$$Parcelable[size];
        }
    };

    public ArticleMetaHeader$$Parcelable(ArticleMetaHeader articleMetaHeader$$1) {
        articleMetaHeader$$0 = articleMetaHeader$$1;
    }

    public static ArticleMetaHeader read(Parcel parcel, PlaceholderList list) {
        int identity = parcel.readInt();
        if (list.hasIndex(identity)) {
            if (list.isPlaceholder(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ArticleMetaHeader) list.get(identity);
        }
        // Reserving a slot first lets the nested theme header read run while this header is marked
        // as under construction.
        int reserved = list.addPlaceholder();
        long articleId = parcel.readLong();
        String title = parcel.readString();
        String intro = parcel.readString();
        String url = parcel.readString();
        String label = parcel.readString();
        // readSerializable returns null when null was written, so a header with no publication
        // date survives the trip.
        DateTime publicationDate = (DateTime) parcel.readSerializable();
        Boolean commentsEnabled = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        // The template travels as its enum name or null. ArticleTemplate.valueOf throws
        // IllegalArgumentException for a name that is not a constant, so every name written here
        // must still be a constant when it is read.
        String template = parcel.readString();
        ThemeHeader themeHeader = parcel.readInt() == 0 ? null : ThemeHeader$$Parcelable.read(parcel, list);
        Update update = parcel.readParcelable(Update.class.getClassLoader());
        // writeTypedList of a null list writes -1, which createTypedArrayList turns back into
        // null, so a missing author list stays null rather than becoming empty.
        java.util.List<Author> authorList = parcel.createTypedArrayList(Author.CREATOR);
        Boolean requiresWebView = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        // hidden and compact are primitives and go as 1/0 ints. The boxed commentsEnabled and
        // requiresWebView go through readValue so that null survives.
        boolean hidden = parcel.readInt() == 1;
        boolean compact = parcel.readInt() == 1;
        ArticleMetaHeader header = new ArticleMetaHeader(articleId, title, intro, url, label,
                publicationDate, commentsEnabled,
                template == null ? null : ArticleTemplate.valueOf(template), themeHeader, update,
                authorList, requiresWebView, hidden, compact);
        list.set(reserved, header);
        list.set(identity, header);
        return header;
    }

    public static void write(ArticleMetaHeader header, Parcel parcel, int flags, PlaceholderList list) {
        int identity = list.indexOf(header);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(list.add(header));
        parcel.writeLong(header.getArticleId());
        parcel.writeString(header.getTitle());
        parcel.writeString(header.getIntro());
        parcel.writeString(header.getUrl());
        parcel.writeString(header.getLabel());
        parcel.writeSerializable(header.getPublicationDate());
        // writeValue keeps null apart from false for the boxed Boolean, which a 1/0 int could not
        // do.
        parcel.writeValue(header.getCommentsEnabled());
        parcel.writeString(header.getArticleTemplate() == null ? null : header.getArticleTemplate().name());
        if (header.getThemeHeader() == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            ThemeHeader$$Parcelable.write(header.getThemeHeader(), parcel, flags, list);
        }
        parcel.writeParcelable(header.getUpdate(), flags);
        parcel.writeTypedList(header.getAuthorList());
        parcel.writeValue(header.getRequiresWebView());
        parcel.writeInt(header.isHidden() ? 1 : 0);
        parcel.writeInt(header.isCompact() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(articleMetaHeader$$0, parcel, flags, new PlaceholderList());
    }

    @Override
    public ArticleMetaHeader getParcel() {
        return articleMetaHeader$$0;
    }
}
