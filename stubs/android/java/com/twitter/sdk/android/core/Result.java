package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served by a registry): only
 * the members the app calls. The data a request returned.
 */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
