/*
 * Stand-in for Twitter Kit's Twitter entry point (com.twitter.sdk.android:twitter-core is not served
 * by any registry): only the member the app calls. There is no kit to start, so it does nothing.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    public static void initialize(Context context) {
    }
}
