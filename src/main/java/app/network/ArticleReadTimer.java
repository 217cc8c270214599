package app.network;

import android.os.SystemClock;

import analytics.ArticleActiveTimeEvent;
import nl.fd.data.service.AnalyticsService;

/**
 * Measures how long an article stays open. startTimer runs when the article shows, stopTimer when
 * it leaves; stopping sends the seconds in between as an article-active-time event.
 */
public class ArticleReadTimer {
    private final AnalyticsService analyticsService;

    private String articleId;
    private long startedAt;

    public ArticleReadTimer(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    public void startTimer(String articleId, String section, String articleSection, Integer wordCount) {
        this.articleId = articleId;
        this.startedAt = SystemClock.elapsedRealtime();
    }

    /** Does nothing when no timer runs, so a second stop sends nothing. */
    public void stopTimer() {
        if (articleId == null) {
            return;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        analyticsService.sendNamedEvent(new ArticleActiveTimeEvent(articleId, seconds));
        articleId = null;
    }
}
