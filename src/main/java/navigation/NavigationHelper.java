package navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import logging.Logger;
import logging.LoggerFactory;
import nl.fd.ui.PageNavigator;
import nl.fd.ui.PageUrlParser;

/**
 * Opens the link the home screen was started for: a notification's "articleUrl", the "start_url"
 * a restart after login carries, or a deep link (the intent's data). The link is kept in the
 * saved state under "articleUrl" until it is opened, so a screen rebuilt before that still opens
 * it, and one rebuilt after does not open it twice.
 */
public class NavigationHelper {

    private static final Logger LOG = LoggerFactory.getLogger(NavigationHelper.class);

    public static final String ARTICLE_URL = "articleUrl";
    public static final String START_URL = "start_url";

    /**
     * The link of this start, or null: the saved one first, then the extras, then the data.
     */
    public String getStartLink(Intent intent, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return savedInstanceState.getString(ARTICLE_URL);
        }
        if (intent == null) {
            return null;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(ARTICLE_URL))) {
            return intent.getStringExtra(ARTICLE_URL);
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(START_URL))) {
            return intent.getStringExtra(START_URL);
        }
        final Uri data = intent.getData();
        return data != null ? data.toString() : null;
    }

    /**
     * Opens the link through PageNavigator and takes it off the intent, so it is opened once.
     */
    public void openStartLink(Activity activity, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        LOG.infoWithArgs("Opening start link {}", link);
        final Intent intent = activity.getIntent();
        intent.removeExtra(ARTICLE_URL);
        intent.removeExtra(START_URL);
        intent.setData(null);
        PageNavigator.openParsedUrl(activity, PageUrlParser.parse(link));
    }
}
