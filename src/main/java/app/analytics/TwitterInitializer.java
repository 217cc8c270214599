package app.analytics;

import android.content.Context;

import com.twitter.sdk.android.core.Twitter;

/**
 * Starts Twitter Kit the first time a tweet is rendered (TextRenderer gets it lazily), so app start
 * does not pay for it.
 */
public class TwitterInitializer {
    private final Context context;
    private boolean initialized;

    public TwitterInitializer(Context context) {
        this.context = context;
    }

    public synchronized void ensureInitialized() {
        if (!initialized) {
            Twitter.initialize(context);
            initialized = true;
        }
    }
}
