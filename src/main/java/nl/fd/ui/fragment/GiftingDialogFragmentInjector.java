/*
 * Assigns the lazy news API to a GiftingDialogFragment's package-visible field.
 */
package nl.fd.ui.fragment;

import app.analytics.NewsApi;

import dagger.Lazy;

public final class GiftingDialogFragmentInjector {
    public static void setArticleService(GiftingDialogFragment $this, Lazy<NewsApi> object) {
        $this.articleService = object;
    }
}
