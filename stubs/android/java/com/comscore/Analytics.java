/*
 * Stand-in for the ComScore SDK (com.comscore:android-analytics, not served by Maven Central): only the
 * members the app calls. It keeps the configuration and the view events it is given and sends nothing.
 */
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {
    private static final Configuration CONFIGURATION = new Configuration();
    /** The view events notified so far, each with the persistent labels added. */
    public static final List<Map<String, String>> VIEWS = new ArrayList<>();

    public static final class Configuration {
        final List<PublisherConfiguration> clients = new ArrayList<>();
        final Map<String, String> persistentLabels = new HashMap<>();

        public void addClient(PublisherConfiguration client) {
            clients.add(client);
        }

        public void addPersistentLabels(Map<String, String> labels) {
            persistentLabels.putAll(labels);
        }
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static void start(Context context) {
    }

    public static void setLogLevel(int level) {
    }

    /** Whether the app was last notified as in the foreground. */
    public static boolean foreground;

    public static void notifyEnterForeground() {
        foreground = true;
    }

    public static void notifyExitForeground() {
        foreground = false;
    }

    public static void notifyViewEvent(Map<String, String> labels) {
        Map<String, String> view = new HashMap<>(CONFIGURATION.persistentLabels);
        view.putAll(labels);
        VIEWS.add(view);
    }
}
