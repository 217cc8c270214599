package com.twitter.sdk.android.core.models;

/**
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served by a registry): only
 * the members the app calls. One tweet: its id and text.
 */
public class Tweet {
    public final long id;
    public final String text;

    public Tweet(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
