package nl.fd.ui.fragment;

import app.analytics.NewsApi;

import inject.InstanceProvider;

/**
 * Assigns the article service GiftingDialogFragment uses to generate gift tokens.
 */
public final class GiftingDialogFragmentInjector {
    public static void setArticleService(GiftingDialogFragment $this, InstanceProvider<NewsApi> object) {
        $this.articleService = object;
    }
}
