/*
 * Footer content block built from an article. It captures the article's web-link metadata, tags,
 * ad targeting and section, and gifting details can be attached later through the setter. Lombok
 * equality over these fields, ignoring Content state, decides both sameItem and sameContents.
 */
package nl.fd.data.entity.article;

import analytics.AdTargeting;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import nl.fd.data.entity.WebLinkMetadata;
import nl.fd.data.entity.gift.GiftingDetails;

@EqualsAndHashCode(callSuper = false)
@Getter
@ToString
public class ArticleMetaFooter extends Content {

    private WebLinkMetadata webLinkMetadata;
    private String[] tags;
    private AdTargeting adTargeting;
    @Setter
    private GiftingDetails giftingDetails;
    private final String sectionName;

    private ArticleMetaFooter(WebLinkMetadata webLinkMetadata, String[] tags, AdTargeting adTargeting, String sectionName) {
        super(ContentType.FOOTER);
        this.webLinkMetadata = webLinkMetadata;
        this.tags = tags;
        this.adTargeting = adTargeting;
        this.sectionName = sectionName;
    }

    /**
     * The only way to build a footer; the private constructor fixes the content type to FOOTER.
     */
    public static ArticleMetaFooter create(final ArticleEntity article) {
        return new ArticleMetaFooter(WebLinkMetadata.fromArticle(article), article.getTags(), article.getAdTargeting(), article.getSection());
    }

    @Override
    public boolean sameContents(Object o) {
        return sameItem(o);
    }

    /**
     * Two footers are the same item only when every field, including giftingDetails, is equal.
     */
    @Override
    public boolean sameItem(Object o) {
        return equals(o);
    }

}
