/*
 * Assigns the content resolver and the lazy news API to the package-visible fields of an
 * ArticleTagsDialogFragment.
 */
package nl.fd.ui.fragment;

import android.content.ContentResolver;

import app.analytics.NewsApi;

import dagger.Lazy;

public final class ArticleTagsDialogFragmentInjector {
    public static void setContentResolver(ArticleTagsDialogFragment $this, ContentResolver object) {
        $this.contentResolver = object;
    }

    public static void setArticleService(ArticleTagsDialogFragment $this, Lazy<NewsApi> object) {
        $this.articleServiceProvider = object;
    }
}
