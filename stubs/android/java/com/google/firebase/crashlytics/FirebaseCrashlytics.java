/*
 * Stand-in for Firebase Crashlytics (firebase-crashlytics 19.3.0 is served but needs a configured
 * FirebaseApp, which the app under Robolectric has not): only the members the app calls. It keeps the
 * custom keys and writes log lines to android.util.Log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final Map<String, String> customKeys = new HashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}
