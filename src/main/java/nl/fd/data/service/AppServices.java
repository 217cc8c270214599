/*
 * Wraps one SharedPreferences in typed, keyed preference objects exposed as fields. Each wrapper
 * is an inner class, so it reads and writes the outer preferences instance; Preference supplies
 * clear, exists, get and set, and subclasses supply how a value is written and what a read returns
 * when the key is missing. Missing keys read as 0 for the long and counter types, false for
 * booleans, an empty string for strings and an empty map for the map type, unless a default is
 * passed. Writes go through apply, so they update memory at once and reach disk asynchronously.
 */
package nl.fd.data.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;

public class AppServices {

    public final Preference<String> authToken = new StringPreference("auth_token_key");
    public final LastUpdateTimePreference webViewLastUpdateTime = new LastUpdateTimePreference("webViewLastUpdateTime");
    public final AbstractCounterPreference<Integer> timesOpened = new CounterPreference("nl.fd.data.service.times_opened");
    public final AbstractCounterPreference<Integer> articlesRead = new CounterPreference("nl.fd.data.service.articles_read");
    public final Preference<String> articleAfterLogin = new StringPreference("nl.fd.data.service.article_after_login");
    public final Preference<String> userName = new StringPreference("nl.fd.data.service.user_name");
    public final Preference<String> userEmail = new StringPreference("nl.fd.data.service.user_email");
    public final BooleanPreference paidUser = new BooleanPreference("nl.fd.data.service.paid_user");
    public final BooleanPreference betaTester = new BooleanPreference("nl.fd.data.service.beta_tester");
    public final BooleanPreference federatedAccessReminderShown = new BooleanPreference("nl.fd.data.service.federated_access_reminder_shown");
    public final BooleanPreference federatedAccessExpiredShown = new BooleanPreference("nl.fd.data.service.federated_access_expired_shown");
    public final Preference<String> authentication = new StringPreference("authentication");
    public final Preference<Boolean> vwdEnabled = new BooleanPreference("settings.vwd_enabled");
    public final Preference<Boolean> markViewEnabled = new BooleanPreference("settings.mark_view_enabled");
    public final Preference<Boolean> loginEnabled = new BooleanPreference("settings.login_enabled");
    public final Preference<Boolean> paywallEnabled = new BooleanPreference("settings.paywall_enabled");
    /**
     * Holds gift tokens keyed by decimal article id, as ArticleRepository uses it, stored as JSON.
     */
    public final Preference<HashMap<String, String>> giftingTokens = new MapPreference("gifting.tokens");
    public final Preference<String> fontScale = new StringPreference("font_scale");
    public final Preference<String> interestTabScreen = new StringPreference("settings.interest_tab_screen");
    final Preference<String> fcmToken = new StringPreference("nl.fd.data.service.fcm_token");

    private final SharedPreferences preferences;

    public AppServices(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Inner rather than static, so instances exist only within an AppServices and share its
     * preferences.
     */
    public abstract class Preference<T> {
        protected final String key;

        public Preference(String key) {
            this.key = key;
        }

        protected abstract void write(SharedPreferences.Editor editor, T value);

        /**
         * Returns the stored value, or the default when the key is missing; what a null default
         * means is up to the subclass.
         */
        public abstract T read(T defaultValue);

        public void clear() {
            preferences.edit().remove(key).apply();
        }

        public boolean exists() {
            return preferences.contains(key);
        }

        public T get() {
            // Passes a null default, which each subclass maps to its own empty value: 0, an empty
            // string or an empty map.
            return read(null);
        }

        public void set(T value) {
            // Each set uses its own editor, so two preferences set in a row are applied
            // separately.
            SharedPreferences.Editor editor = preferences.edit();
            write(editor, value);
            editor.apply();
        }
    }

    public abstract class AbstractCounterPreference<T> extends Preference<T> {
        AbstractCounterPreference(String key) {
            super(key);
        }

        public abstract void increment();
    }

    public class LastUpdateTimePreference extends LongPreference {
        public void updateToNow() {
            // Stores the current time in milliseconds since the epoch.
            super.set((new java.util.Date()).getTime());
        }

        private LastUpdateTimePreference(String key) {
            super(key);
        }
    }

    private class LongPreference extends Preference<Long> {
        private LongPreference(String key) {
            super(key);
        }

        @Override
        protected void write(SharedPreferences.Editor editor, Long value) {
            // A null value fails on unboxing to long, so set needs a non-null argument; clear
            // removes the key instead.
            editor.putLong(key, value);
        }

        @Override
        public Long read(Long defaultValue) {
            return preferences.getLong(key, Optional.ofNullable(defaultValue).orElse(0L));
        }
    }

    private class CounterPreference extends AbstractCounterPreference<Integer> {
        private CounterPreference(String key) {
            super(key);
        }

        /**
         * Reads with default 0 and writes one more, so the first increment on a missing key stores
         * 1; at Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
         */
        @Override
        public void increment() {
            set(read(0) + 1);
        }

        @Override
        protected void write(SharedPreferences.Editor editor, Integer value) {
            // As with the long type, a null value fails on unboxing.
            editor.putInt(key, value);
        }

        @Override
        public Integer read(Integer defaultValue) {
            return preferences.getInt(key, Optional.ofNullable(defaultValue).orElse(0));
        }
    }

    // Stores the map as a JSON string.
    private class MapPreference extends Preference<HashMap<String, String>> {
        MapPreference(String key) {
            super(key);
        }

        @Override
        protected void write(SharedPreferences.Editor editor, HashMap<String, String> value) {
            Gson gson = new Gson();
            String storableValue = gson.toJson(value);

            editor.putString(key, storableValue);
        }

        @Override
        public HashMap<String, String> read(HashMap<String, String> defaultValue) {
            Gson gson = new Gson();
            // The default is serialized too, so a missing key and a stored value go through the
            // same parse; a null default becomes the JSON of an empty map.
            String defaultJsonString = gson.toJson(Optional.ofNullable(defaultValue).orElse(new HashMap<>()));

            var jsonString = Objects.toString(preferences.getString(key, defaultJsonString), "");

            // The TypeToken keeps the generic type so Gson builds a HashMap of strings; each read
            // returns a newly parsed map.
            return gson.fromJson(jsonString, new TypeToken<HashMap<String, String>>(){}.getType());
        }
    }

    private class StringPreference extends Preference<String> {
        StringPreference(String key) {
            super(key);
        }

        @Override
        protected void write(SharedPreferences.Editor editor, String value) {
            editor.putString(key, value);
        }

        @Override
        public String read(String defaultValue) {
            // A missing key with a null default, as in get, yields an empty string rather than
            // null.
            return Objects.toString(preferences.getString(key, defaultValue), "");
        }
    }

    public class BooleanPreference extends Preference<Boolean> {
        private BooleanPreference(String key) {
            super(key);
        }

        @Override
        public void clear() {
            preferences.edit().remove(key).apply();
        }

        @Override
        protected void write(SharedPreferences.Editor editor, Boolean value) {
            editor.putBoolean(key, value);
        }

        @Override
        public Boolean get() {
            // Unlike the base get, a missing key reads false rather than null.
            return read(false);
        }

        @Override
        public Boolean read(Boolean defaultValue) {
            // Only an explicit TRUE default gives true for a missing key; null and false both give
            // false.
            return preferences.getBoolean(key, Boolean.TRUE == defaultValue);
        }
    }
}
