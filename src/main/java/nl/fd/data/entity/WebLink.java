package nl.fd.data.entity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.glide.Urls;
import app.util.parcel.PlaceholderList;
import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.data.entity.article.ArticleTemplate;

/**
 * A link to an article or page. A site path is taken against the site URL; the first path
 * segment is the section, and an article path (/{section}/{id}/{slug}) gives the article id.
 * Article id 0 means a page that is not a native article. Parcelled by WebLink$$Parcelable,
 * directly or through Parcels.wrap.
 */
public class WebLink implements Parcelable {

    private final String url;
    private final long articleId;
    private final long typeId;
    private final String section;
    private final String title;
    private final boolean free;
    private final boolean gift;
    private final boolean requiresRegistration;
    private final boolean external;
    private final boolean openInBrowser;
    private final ArticleMetaHeader articleMetaHeader;
    private final WebLinkMetadata metadata;
    /**
     * Position of the teaser the link was opened from, for analytics; null when not from a list.
     */
    private Integer teaserIndex;
    /**
     * The teaser's id and card type, and the folder its downloaded edition keeps the teaser in
     * (ArticleStorage, by article id); null when the link is not from a downloaded edition.
     */
    String id;
    String type;
    String offlineFolder;
    /**
     * Set by the caller: the link may open in the app's own web page, even on another host.
     */
    private boolean allowWebActivity;

    WebLink(String url, long articleId, long typeId, String section, String title, boolean free,
            boolean gift, boolean requiresRegistration, boolean external, boolean openInBrowser,
            ArticleMetaHeader articleMetaHeader, WebLinkMetadata metadata, Integer teaserIndex) {
        this.url = url;
        this.articleId = articleId;
        this.typeId = typeId;
        this.section = section;
        this.title = title;
        this.free = free;
        this.gift = gift;
        this.requiresRegistration = requiresRegistration;
        this.external = external;
        this.openInBrowser = openInBrowser;
        this.articleMetaHeader = articleMetaHeader;
        this.metadata = metadata;
        this.teaserIndex = teaserIndex;
    }

    public static WebLink fromUrl(String url) {
        return builder(url).build();
    }

    public static Builder builder(String url) {
        return new Builder(url);
    }

    public String getUrl() { return url; }

    public long getArticleId() { return articleId; }

    public long getTypeId() { return typeId; }

    public String getSection() { return section; }

    public String getTitle() { return title; }

    public boolean isFree() { return free; }

    public boolean isGift() { return gift; }

    public boolean requiresRegistration() { return requiresRegistration; }

    public boolean isExternal() { return external; }

    public boolean isOpenInBrowser() { return openInBrowser; }

    public ArticleMetaHeader getArticleMetaHeader() { return articleMetaHeader; }

    public WebLinkMetadata getMetadata() { return metadata; }

    public Integer getTeaserIndex() { return teaserIndex; }

    public void setTeaserIndex(Integer teaserIndex) { this.teaserIndex = teaserIndex; }

    public String getId() { return id; }

    public String getType() { return type; }

    public String getOfflineFolder() { return offlineFolder; }

    public boolean isAllowWebActivity() { return allowWebActivity; }

    public void setAllowWebActivity(boolean allowWebActivity) { this.allowWebActivity = allowWebActivity; }

    /**
     * The template of an article link (NEWS when its header does not say); null for other pages.
     */
    public ArticleTemplate getArticleType() {
        if (articleMetaHeader != null && articleMetaHeader.getArticleTemplate() != null) {
            return articleMetaHeader.getArticleTemplate();
        }
        return articleId != 0 ? ArticleTemplate.NEWS : null;
    }

    /**
     * The site's stock market news ("/beurs"): the list page, or an article under it.
     */
    public boolean isStockMarketNewsList() { return "beurs".equals(section) && articleId == 0; }

    public boolean isStockMarketNewsArticle() { return "beurs".equals(section) && articleId != 0; }

    public boolean isPersonal() { return "persoonlijk".equals(section); }

    public boolean isBooks() { return "boeken".equals(section); }

    /**
     * Page views are sent for the site's own pages, not for outside ones.
     */
    public boolean isTrackable() {
        return !external;
    }

    /**
     * Opens the link outside the app, in the browser or the app that handles it.
     */
    public void open(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        WebLink$$Parcelable.write(this, parcel, flags, new PlaceholderList());
    }

    public static final Parcelable.Creator<WebLink> CREATOR = new Parcelable.Creator<WebLink>() {
        @Override
        public WebLink createFromParcel(Parcel parcel) {
            return WebLink$$Parcelable.read(parcel, new PlaceholderList());
        }

        @Override
        public WebLink[] newArray(int size) {
            return new WebLink[size];
        }
    };

    @Override
    public String toString() {
        return "WebLink(url=" + url + ", articleId=" + articleId + ")";
    }

    public static class Builder {
        private final String url;
        private long articleId;
        private long typeId;
        private String section;
        private String title;
        private boolean requiresRegistration;
        private Boolean external;
        private boolean openInBrowser;
        private boolean free;
        private ArticleMetaHeader articleMetaHeader;
        private WebLinkMetadata metadata;
        private String id;
        private String type;
        private String offlineFolder;

        Builder(String url) {
            // Site paths ("/economie/1001/...") are taken against the site URL.
            this.url = url != null && url.startsWith("/")
                    ? Urls.siteUrl.replaceAll("/$", "") + url : url;
            Uri uri = Uri.parse(this.url == null ? "" : this.url);
            List<String> segments = uri.getPathSegments();
            section = segments.isEmpty() ? null : segments.get(0);
            if (segments.size() >= 2 && segments.get(1).matches("\\d+")) {
                articleId = Long.parseLong(segments.get(1));
            }
        }

        public Builder title(String title) { this.title = title; return this; }

        public Builder typeId(long typeId) { this.typeId = typeId; return this; }

        public Builder free(boolean free) { this.free = free; return this; }

        public Builder requiresRegistration(boolean requiresRegistration) { this.requiresRegistration = requiresRegistration; return this; }

        public Builder external(boolean external) { this.external = external; return this; }

        public Builder openInBrowser(boolean openInBrowser) { this.openInBrowser = openInBrowser; return this; }

        public Builder metaHeader(ArticleMetaHeader articleMetaHeader) { this.articleMetaHeader = articleMetaHeader; return this; }

        public Builder metadata(WebLinkMetadata metadata) { this.metadata = metadata; return this; }

        public Builder id(String id) { this.id = id; return this; }

        public Builder type(String type) { this.type = type; return this; }

        public Builder offlineFolder(String offlineFolder) { this.offlineFolder = offlineFolder; return this; }

        /**
         * Unless set, a link is external when its host is not the site's host or one of its
         * subdomains; a gift link carries a gift token ("gift=").
         */
        public WebLink build() {
            Uri uri = Uri.parse(url == null ? "" : url);
            String siteHost = Uri.parse(Urls.siteUrl).getHost();
            String host = uri.getHost();
            boolean outside = host != null && !host.equals(siteHost) && !host.endsWith("." + siteHost);
            boolean isGift = url != null && url.contains("gift=");
            WebLink link = new WebLink(url, articleId, typeId, section, title, free, isGift,
                    requiresRegistration, external != null ? external : outside, openInBrowser,
                    articleMetaHeader, metadata, null);
            link.id = id;
            link.type = type;
            link.offlineFolder = offlineFolder;
            return link;
        }
    }
}
