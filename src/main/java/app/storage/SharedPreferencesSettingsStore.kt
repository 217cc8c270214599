/*
 * Implements SettingsStore on SharedPreferences, with one key per flag from the companion object.
 * Every getter reads with a default of false, so a flag that was never saved counts as off.
 * saveFeatureFlags writes all five flags through one editor. setInterestSuggestionsEnabled and
 * observeInterestSuggestions work only on the interest-suggestions key.
 */
package app.storage

import android.content.SharedPreferences
import nl.fd.app.util.getBooleanFlowForKey

class SharedPreferencesSettingsStore(
    private val sharedPreferences: SharedPreferences
) : SettingsStore {

    override val isVwdEnabled: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_VWD_ENABLED, false)

    override val isMarkViewEnabled: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_MARK_VIEW_ENABLED, false)

    override fun saveFeatureFlags(vwdEnabled: Boolean, markViewEnabled: Boolean, loginEnabled: Boolean, paywallEnabled: Boolean, interestSuggestionsEnabled: Boolean) {
        // All five puts share one editor, so the single apply below makes them visible together in
        // memory; apply writes them to disk asynchronously.
        val preferencesEditor = sharedPreferences.edit().apply {
            putBoolean(SETTINGS_VWD_ENABLED, vwdEnabled)
            putBoolean(SETTINGS_MARK_VIEW_ENABLED, markViewEnabled)
            putBoolean(SETTINGS_LOGIN_ENABLED, loginEnabled)
            putBoolean(SETTINGS_PAYWALL_ENABLED, paywallEnabled)
            putBoolean(SETTINGS_HAS_INTEREST_SUGGESTIONS, interestSuggestionsEnabled)
        }
        preferencesEditor.apply()
    }

    override val isLoginEnabled: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_LOGIN_ENABLED, false)

    override val isPaywallEnabled: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_PAYWALL_ENABLED, false)

    override val isInterestSuggestionsEnabled: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_HAS_INTEREST_SUGGESTIONS, false)

    /**
     * Watches the same key that saveFeatureFlags and setInterestSuggestionsEnabled write.
     */
    override fun observeInterestSuggestions() =
        sharedPreferences.getBooleanFlowForKey(SETTINGS_HAS_INTEREST_SUGGESTIONS)

    /**
     * Changes only the interest-suggestions key; the other four flags keep their stored values.
     */
    override fun setInterestSuggestionsEnabled(enabled: Boolean) {
        val preferencesEditor = sharedPreferences.edit()
        preferencesEditor.putBoolean(SETTINGS_HAS_INTEREST_SUGGESTIONS, enabled)
        preferencesEditor.apply()
    }

    /**
     * Stored values are found by these key strings. If a key is renamed, earlier saved values read
     * back as false.
     */
    companion object {
        private const val SETTINGS_VWD_ENABLED = "settings.vwd_enabled"
        private const val SETTINGS_MARK_VIEW_ENABLED = "settings.mark_view_enabled"
        private const val SETTINGS_LOGIN_ENABLED = "settings.login_enabled"
        private const val SETTINGS_PAYWALL_ENABLED = "settings.paywall_enabled"
        private const val SETTINGS_HAS_INTEREST_SUGGESTIONS = "settings.has_interest_suggestions"
    }
}
