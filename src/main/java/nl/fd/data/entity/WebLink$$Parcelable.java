/*
 * Moves a WebLink through a Parcel field by field. write and read must keep exactly the same order
 * and encodings: booleans as 1 or 0 ints, and the header behind a 0/1 presence flag, written with
 * the same PlaceholderList. Metadata goes as a Parcelable and the teaser index as a value, so it
 * can be null. The package fields and the web-activity flag come last. An instance already in the
 * list is written as its index alone, and read hands back the instance stored there.
 */
package nl.fd.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.data.entity.article.ArticleMetaHeader$$Parcelable;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for WebLink. Reads take the index int and then the fields in the order they are
 * written; a null header is a 0 flag.
 */
public class WebLink$$Parcelable
    implements Parcelable, ParcelProvider<WebLink>
{

    private WebLink webLink$$0;

    public final static Parcelable.Creator<WebLink$$Parcelable> CREATOR = new Parcelable.Creator<WebLink$$Parcelable>() {

        @Override
        public WebLink$$Parcelable createFromParcel(Parcel parcel) {
            return new WebLink$$Parcelable(read(parcel, new PlaceholderList()));
        }

        @Override
        public WebLink$$Parcelable[] newArray(int size) {
            return new WebLink$$Parcelable[size];
        }
    };

    public WebLink$$Parcelable(WebLink webLink$$1) {
        webLink$$0 = webLink$$1;
    }

    public static WebLink read(Parcel parcel, PlaceholderList list) {
        int identity = parcel.readInt();
        if (list.hasIndex(identity)) {
            if (list.isPlaceholder(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (WebLink) list.get(identity);
        }
        // The slot is reserved before the nested header is read. A nested read that meets a slot
        // still holding a placeholder throws instead of returning a half-built link.
        int reserved = list.addPlaceholder();
        String url = parcel.readString();
        long articleId = parcel.readLong();
        long typeId = parcel.readLong();
        String section = parcel.readString();
        String title = parcel.readString();
        // Any int other than 1 reads as false, matching the 1/0 that write uses.
        boolean free = parcel.readInt() == 1;
        boolean gift = parcel.readInt() == 1;
        boolean requiresRegistration = parcel.readInt() == 1;
        boolean external = parcel.readInt() == 1;
        boolean openInBrowser = parcel.readInt() == 1;
        ArticleMetaHeader header = parcel.readInt() == 0 ? null : ArticleMetaHeader$$Parcelable.read(parcel, list);
        WebLinkMetadata metadata = parcel.readParcelable(WebLinkMetadata.class.getClassLoader());
        // readValue gives back null when null was written, so a link not opened from a list keeps
        // a null teaser index.
        Integer teaserIndex = (Integer) parcel.readValue(Integer.class.getClassLoader());
        WebLink webLink = new WebLink(url, articleId, typeId, section, title, free, gift,
                requiresRegistration, external, openInBrowser, header, metadata, teaserIndex);
        // id, type and offlineFolder are not constructor arguments, so they are set on the built
        // instance, in the order write puts them after the teaser index.
        webLink.id = parcel.readString();
        webLink.type = parcel.readString();
        webLink.offlineFolder = parcel.readString();
        webLink.setAllowWebActivity(parcel.readInt() == 1);
        // Both the reserved slot and the parcel's index are pointed at the finished link, so later
        // references to either resolve to it.
        list.set(reserved, webLink);
        list.set(identity, webLink);
        return webLink;
    }

    public static void write(WebLink webLink, Parcel parcel, int flags, PlaceholderList list) {
        int identity = list.indexOf(webLink);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(list.add(webLink));
        parcel.writeString(webLink.getUrl());
        parcel.writeLong(webLink.getArticleId());
        parcel.writeLong(webLink.getTypeId());
        parcel.writeString(webLink.getSection());
        parcel.writeString(webLink.getTitle());
        parcel.writeInt(webLink.isFree() ? 1 : 0);
        parcel.writeInt(webLink.isGift() ? 1 : 0);
        parcel.writeInt(webLink.requiresRegistration() ? 1 : 0);
        parcel.writeInt(webLink.isExternal() ? 1 : 0);
        parcel.writeInt(webLink.isOpenInBrowser() ? 1 : 0);
        // The 0/1 flag tells read whether a header follows. The header is written with the same
        // list, so a header shared with another object in this parcel is stored once.
        if (webLink.getArticleMetaHeader() == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            ArticleMetaHeader$$Parcelable.write(webLink.getArticleMetaHeader(), parcel, flags, list);
        }
        parcel.writeParcelable(webLink.getMetadata(), flags);
        parcel.writeValue(webLink.getTeaserIndex());
        parcel.writeString(webLink.getId());
        parcel.writeString(webLink.getType());
        parcel.writeString(webLink.getOfflineFolder());
        parcel.writeInt(webLink.isAllowWebActivity() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(webLink$$0, parcel, flags, new PlaceholderList());
    }

    @Override
    public WebLink getParcel() {
        return webLink$$0;
    }
}
