/*
 * Maps each article content type to the integer view type that selects its holder, through one
 * static switch that keeps no state. Every listed case yields a different value and none yields 0,
 * so 0 marks only a type the switch does not list. META is the only case that looks past the type,
 * reading the article template and theme header of the content.
 */
package app.articleview;

import android.text.TextUtils;

import nl.fd.data.entity.article.ArticleInfo;
import nl.fd.data.entity.article.ArticleTemplate;
import nl.fd.data.entity.article.Content;

public class ContentViewTypes {

    /**
     * Map {@link Content#getType()} naar een <em>viewtype</em>-index.
     * <p>
     * Voor META-content hangt de index af van het artikel-template
     * ({@link ArticleTemplate#COLUMN} of {@link ArticleTemplate#RUBRIEK})
     * en van een themaheader met afbeelding en naam.
     * @param content een stuk {@link Content}.
     * @return een <em>viewtype</em>-index; 0 voor onbekende types.
     */
    public static int getViewType(Content content) {
        int result;
        // The content and its type must not be null, since switching on a null enum throws
        // NullPointerException.
        switch (content.getType()) {
            // The adapter builds ReadMoreV2Holder for -1 and HtmlEmbedHolder for 18, so these two,
            // like the frame and link pairs below, take the numbers of their holders.
            case READ_MORE_V2:
                result = -1;
                break;
            case READ_MORE:
                result = 17;
                break;
            case BULLET_LIST:
                result = 16;
                break;
            case SUMMARY:
                result = 15;
                break;
            case QUOTE:
                result = 14;
                break;
            case NUMBER_FRAME:
                result = 11;
                break;
            case TEXT_FRAME:
                result = 12;
                break;
            case STACK_FRAME:
                result = 13;
                break;
            case PARAGRAPH:
                result = 10;
                break;

            case IMAGE:
                result = 20;
                break;
            case INFOGRAPHIC:
                result = 30;
                break;
            case INFOGRAPHIC_XT:
                result = 31;
                break;
            case RELATED_LINK:
                result = 41;
                break;
            case PDF:
                result = 40;
                break;
            case TWITTER:
                result = 50;
                break;
            case YOUTUBE:
                result = 21;
                break;
            case VIMEO:
                result = 22;
                break;
            case HTML_EMBED:
                result = 18;
                break;
            case HEADING:
                result = 2;
                break;
            case SUBHEADING:
                result = 3;
                break;
            case TOPICS:
                result = -30;
                break;
            case META: {
                // META content must be an ArticleInfo, or this cast throws ClassCastException.
                ArticleInfo meta = (ArticleInfo) content;
                // A COLUMN or RUBRIEK template gets its own value only when the theme header
                // exists, has an image and has a non-empty name; for example, a RUBRIEK article
                // whose header has an image but an empty name falls through to -10.
                if (meta.getArticleTemplate() == ArticleTemplate.COLUMN
                    && meta.getThemeHeader() != null
                    && meta.getThemeHeader().getImage() != null
                    && !TextUtils.isEmpty(meta.getThemeHeader().getName())) {
                    result = -13;
                } else if (meta.getArticleTemplate() == ArticleTemplate.RUBRIEK
                    && meta.getThemeHeader() != null
                        && meta.getThemeHeader().getImage() != null
                        && !TextUtils.isEmpty(meta.getThemeHeader().getName())) {
                    result = -14;
                } else {
                    // Covers every other template, and also COLUMN or RUBRIEK articles whose theme
                    // header is missing or incomplete.
                    result = -10;
                }
            }
            // This break sits outside the META block's braces and ends the META case.
            break;
            case AUDIO:
                result = 23;
                break;
            case FOOTER:
                result = -20;
                break;
            default: result = 0;
        }
        return result;
    }
}
