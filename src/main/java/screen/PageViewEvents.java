package screen;

import app.analytics.events.GA4PageViewEvent;
import app.support.PathUtils;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.analytics.ga4.properties.page.PageType;

import tracking.PageCategory;
import tracking.PageName;

/**
 * The page view a web page (WebPageFragment) sends when shown: by its link, an article, a stock
 * market page, a tag or author page, or a section page, titled with the page's title.
 */
public final class PageViewEvents {

    private PageViewEvents() {}

    public static GA4PageViewEvent create(WebLink link, String title) {
        String section = link.getSection() != null ? link.getSection() : "";
        if (link.isStockMarketNewsList() || link.isStockMarketNewsArticle()) {
            return new GA4PageViewEvent(title, new PageCategory.Section(section), PageType.STOCK_MARKET, PageName.Exchange.INSTANCE);
        } else if (link.getArticleId() != 0) {
            return new GA4PageViewEvent(title, new PageCategory.Section(section), PageType.ARTICLE, PageName.ArticleDetail.INSTANCE);
        } else if (PathUtils.isTagOrAuthorPath(link.getUrl())) {
            boolean tag = link.getUrl().contains("tag/");
            return new GA4PageViewEvent(title, tag ? PageCategory.Tag.INSTANCE : PageCategory.Author.INSTANCE,
                    tag ? PageType.TAG : PageType.AUTHOR, tag ? new PageName.Tag(title) : new PageName.Author(title));
        }
        return new GA4PageViewEvent(title, new PageCategory.Section(section), PageType.SECTIONS, new PageName.SectionName(section));
    }
}
