/*
 * Builds two fixed themes from color resources at construction and hands out one per article. The
 * longread theme goes to the BACKGROUND template and the default theme to everything else. Both
 * share the same navigation and page backgrounds and differ only in their accent and link color.
 * Every call returns one of these same two instances.
 */
package nl.fd.ui.pagetheme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.article.ArticleInfo;
import nl.fd.data.entity.article.ArticleTemplate;
import nl.fdmg.fd.R;

public class PageThemeFactory {
    private final PageThemeImpl defaultTheme;
    private final PageThemeImpl longreadTheme;

    public PageThemeFactory(final Context context) {
        int longread50 = ContextCompat.getColor(context, R.color.longread50);
        int primary75 = ContextCompat.getColor(context, R.color.primary75);
        int pageBackground = ContextCompat.getColor(context, R.color.neutral90);
        int neutral90 = ContextCompat.getColor(context, R.color.neutral90);
        int iconLight = ContextCompat.getColor(context, R.color.icon_light);
        int iconDark = ContextCompat.getColor(context, R.color.icon_dark);
        // The navigation icon contrasts with its background: a luminance above 0.5 counts as light
        // and picks the dark icon, otherwise the light icon is used.
        defaultTheme = PageThemeImpl.builder().themeName("default")
                .navigationBackground(neutral90).navigationIcon(ColorUtils.calculateLuminance(neutral90) > 0.5 ? iconDark : iconLight).navigationAccent(primary75)
                .pageBackground(pageBackground).pageAccent(primary75).linkColor(primary75)
                .build();
        longreadTheme = PageThemeImpl.builder().themeName("longread")
                .navigationBackground(neutral90).navigationIcon(ColorUtils.calculateLuminance(neutral90) > 0.5 ? iconDark : iconLight).navigationAccent(longread50)
                .pageBackground(pageBackground).pageAccent(longread50).linkColor(longread50)
                .build();
    }

    /**
     * A null articleInfo, or any template other than BACKGROUND, falls back to the default theme.
     */
    private PageTheme selectTheme(final ArticleInfo articleInfo) {
        return articleInfo != null && ArticleTemplate.BACKGROUND == articleInfo.getArticleTemplate() ?
                longreadTheme :
                defaultTheme;
    }

    public PageThemeImpl getDefaultTheme() {
        return defaultTheme;
    }

    /**
     * webLink must not be null. Its article meta header may be null, which yields the default
     * theme.
     */
    public PageTheme getThemeForLink(final WebLink webLink) {
        return selectTheme(webLink.getArticleMetaHeader());
    }

    public PageTheme getThemeForArticle(final ArticleInfo articleInfo) {
        return selectTheme(articleInfo);
    }
}
