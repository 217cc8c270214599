/*
 * Stores a lazily resolved NewsApi in an ArticleSectionOverviewFragment; the api is obtained only
 * on its first get() call.
 */
package nl.fd.ui.fragment;

import app.analytics.NewsApi;

import dagger.Lazy;

public final class ArticleSectionOverviewInjector {
    public static void injectArticleRepository(ArticleSectionOverviewFragment h, Lazy<NewsApi> match) {
        h.articleRepository = match;
    }
}
