package app.network;

import android.content.ContentResolver;

import java.util.concurrent.TimeUnit;

import app.analytics.NewsApi;
import app.auth.UserPreferences;
import dagger.Lazy;
import events.ArticleReadEvent;
import events.EventService;
import events.ReadQuotaReachedEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Marks an article read once it has been open for READ_DELAY_SECONDS: start runs when the article
 * shows, stop when it leaves (a stop before then marks nothing). The server counts reads only for a
 * logged-in user. A marked article is posted as ArticleReadEvent so lists grey its teaser; when
 * the server answers that the user's free articles are used up, ReadQuotaReachedEvent is posted.
 */
public class PageReadTimer {
    private static final Logger LOG = LoggerFactory.getLogger(PageReadTimer.class);
    static final long READ_DELAY_SECONDS = 10;

    private final Lazy<NewsApi> dataService;
    private final EventService eventService;
    private final UserPreferences userPreferences;

    private Disposable pending;

    public PageReadTimer(Lazy<NewsApi> dataService, ContentResolver contentResolver, UserPreferences userPreferences) {
        this.dataService = dataService;
        this.eventService = new EventService(contentResolver);
        this.userPreferences = userPreferences;
    }

    /** The referrer goes to the server with the article id (null when the article was opened directly). */
    public void start(String articleId, String referrer) {
        stop();
        if (articleId == null || !userPreferences.isLoggedIn()) {
            return;
        }
        pending = Single.timer(READ_DELAY_SECONDS, TimeUnit.SECONDS)
                .flatMap(ignored -> dataService.get().markRead(articleId, referrer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    eventService.post(new ArticleReadEvent(articleId));
                    if (response.isOutOfArticles()) {
                        eventService.post(new ReadQuotaReachedEvent());
                    }
                }, error -> LOG.warn("Marking article {} read failed", articleId, error));
    }

    public void stop() {
        if (pending != null) {
            pending.dispose();
            pending = null;
        }
    }
}
