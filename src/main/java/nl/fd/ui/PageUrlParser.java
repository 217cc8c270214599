package nl.fd.ui;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import app.glide.Urls;
import nl.fd.data.entity.ArticleSection;
import nl.fd.data.entity.WebLink;

/**
 * Reads what a link points at, for PageNavigator: a site path ("/economie", "tag/x", "/auteur/y",
 * "/economie/1001/slug") or a full URL. Site paths are taken against the site URL; a URL on
 * another host is external.
 */
public class PageUrlParser {

    public enum PageType {
        SECTION,
        ARTICLE,
        INTERNAL,
        TAG,
        TOPIC,
        TOPIC_SELECT,
        AUTHOR,
        SUBSCRIBE,
        EXTERNAL,
        BEURS
    }

    /**
     * The kind of page and its value: the tag, author directory, topic id or subscribe term, or
     * the full URL for articles, site pages and outside links.
     */
    public static class PageInfo {
        private final PageType type;
        private final String value;
        private final ArticleSection section;

        public PageInfo(PageType type, String value) {
            this(type, value, null);
        }

        public PageInfo(PageType type, String value, ArticleSection section) {
            this.type = type;
            this.value = value;
            this.section = section;
        }

        public PageType getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public ArticleSection getSection() {
            return section;
        }

        @Override
        public String toString() {
            return "PageInfo(" + type + ", " + value + ")";
        }
    }

    /**
     * As parse(String), except that an outside link allowed in the web activity opens in the
     * app's web page, as the site's internal pages do.
     */
    public static PageInfo parse(WebLink link) {
        final PageInfo info = parse(link.getUrl());
        return info.getType() == PageType.EXTERNAL && link.isAllowWebActivity()
                ? new PageInfo(PageType.INTERNAL, info.getValue()) : info;
    }

    public static PageInfo parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return new PageInfo(PageType.INTERNAL, Urls.siteUrl);
        }
        final Uri site = Uri.parse(Urls.siteUrl);
        final String full = url.contains("://") ? url
                : Urls.siteUrl.replaceAll("/$", "") + (url.startsWith("/") ? url : "/" + url);
        final Uri uri = Uri.parse(full);
        final String host = uri.getHost();
        if (host == null || !(host.equals(site.getHost()) || host.endsWith("." + site.getHost()))) {
            return new PageInfo(PageType.EXTERNAL, full);
        }
        if (!host.equals(site.getHost())) {
            // A subdomain of the site (the markets pages) opens in the app.
            return new PageInfo(PageType.INTERNAL, full);
        }
        final List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            return new PageInfo(PageType.INTERNAL, full);
        }
        final String first = segments.get(0);
        final String second = segments.size() > 1 ? segments.get(1) : null;
        switch (first) {
            case "tag":
                if (second != null) return new PageInfo(PageType.TAG, second);
                break;
            case "auteur":
                if (second != null) return new PageInfo(PageType.AUTHOR, second);
                break;
            case "onderwerp":
                if (second != null && second.matches("\\d+")) return new PageInfo(PageType.TOPIC, second);
                break;
            case "abonneren":
                return new PageInfo(PageType.SUBSCRIBE, uri.getQueryParameter("utm_term") != null ? uri.getQueryParameter("utm_term") : "");
            case "beurs":
                if (second == null) return new PageInfo(PageType.BEURS, full);
                break;
            default:
                break;
        }
        if (second != null && second.matches("\\d+")) {
            return new PageInfo(PageType.ARTICLE, full);
        }
        if (segments.size() == 1) {
            final ArticleSection section = ArticleSection.fromPath(first).orElse(null);
            if (section != null) {
                return new PageInfo(PageType.SECTION, full, section);
            }
        }
        return new PageInfo(PageType.INTERNAL, full);
    }
}
