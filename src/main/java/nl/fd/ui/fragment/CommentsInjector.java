/*
 * Gives a CommentsFragment a lazily resolved NewsApi as its dataService field.
 */
package nl.fd.ui.fragment;

import app.analytics.NewsApi;

import dagger.Lazy;

public final class CommentsInjector {
    public static void injectDataService(CommentsFragment h, Lazy<NewsApi> match) {
        h.dataService = match;
    }
}
