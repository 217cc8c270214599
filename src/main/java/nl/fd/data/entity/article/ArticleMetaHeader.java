/*
 * Holds the header data of one article as a content item of type META. Lombok generates the
 * getters, an equals and hashCode that include Content's, and a builder over the constructor.
 * fromMeta fills that builder from any ArticleInfo. ArticleMetaHeader$$Parcelable writes the
 * fields through the getters and rebuilds the header through the constructor.
 */
package nl.fd.data.entity.article;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

import nl.fd.data.entity.card.teaser.Update;

import org.joda.time.DateTime;
import org.parceler.Parcel;

/**
 * The article's header block: the first item of the native article's list (ContentViewTypes maps
 * it by template). hidden leaves the header out of a page; compact asks for the short form.
 */
@Getter
@EqualsAndHashCode(callSuper = true)
@Parcel
public class ArticleMetaHeader extends Content implements ArticleInfo {

    private final long articleId;
    private final String title;
    private final String intro;
    private final String url;
    private final String label;
    private final DateTime publicationDate;
    /**
     * Boxed like ArticleInfo.commentsEnabled, so it can be null and must be checked before
     * unboxing.
     */
    private final Boolean commentsEnabled;
    private final ArticleTemplate articleTemplate;
    private final ThemeHeader themeHeader;
    private final Update update;
    private final List<Author> authorList;
    private final Boolean requiresWebView;
    private final boolean hidden;
    private final boolean compact;

    @Builder
    ArticleMetaHeader(long articleId, String title, String intro, String url, String label,
                      DateTime publicationDate, Boolean commentsEnabled,
                      ArticleTemplate articleTemplate, ThemeHeader themeHeader, Update update,
                      List<Author> authorList, Boolean requiresWebView, boolean hidden,
                      boolean compact) {
        // Every header is tagged META, the content type that has no tag name and is built by the
        // app rather than parsed.
        super(ContentType.META);
        this.articleId = articleId;
        this.title = title;
        this.intro = intro;
        this.url = url;
        this.label = label;
        this.publicationDate = publicationDate;
        this.commentsEnabled = commentsEnabled;
        this.articleTemplate = articleTemplate;
        this.themeHeader = themeHeader;
        this.update = update;
        this.authorList = authorList;
        this.requiresWebView = requiresWebView;
        this.hidden = hidden;
        this.compact = compact;
    }

    /** The header of an article known only by its teaser (or other article info). */
    public static ArticleMetaHeader fromMeta(ArticleInfo info) {
        // hidden and compact are not set here, so the builder leaves them false, and a header
        // built from article info is never hidden or compact.
        return builder().articleId(info.getArticleId()).title(info.getTitle()).intro(info.getIntro()).url(info.getUrl())
                .label(info.getLabel()).publicationDate(info.getPublicationDate()).commentsEnabled(info.getCommentsEnabled())
                .articleTemplate(info.getArticleTemplate()).themeHeader(info.getThemeHeader()).update(info.getUpdate())
                .authorList(info.getAuthorList()).requiresWebView(info.getRequiresWebView()).build();
    }
}
