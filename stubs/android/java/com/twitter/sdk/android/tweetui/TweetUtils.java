package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

/**
 * Stand-in for Twitter Kit (com.twitter.sdk.android:tweet-ui, not served by a registry): only the
 * members the app calls. The stand-in has no Twitter API to ask, so every load fails and the app
 * keeps its own text for the tweet.
 */
public final class TweetUtils {
    private TweetUtils() {
    }

    public static void loadTweet(long tweetId, Callback<Tweet> callback) {
        callback.failure(new TwitterException("Tweet " + tweetId + " not available: Twitter Kit stand-in"));
    }
}
