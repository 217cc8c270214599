package app.storage

import tf.a_2

interface SettingsStore {

    val isVwdEnabled: Boolean
    val isMarkViewEnabled: Boolean
    val isLoginEnabled: Boolean
    val isPaywallEnabled: Boolean

    /**
     * Writes all five flags at once. The interest-suggestions flag can also be changed on its own.
     */
    fun saveFeatureFlags(vwdEnabled: Boolean, markViewEnabled: Boolean, loginEnabled: Boolean, paywallEnabled: Boolean, interestSuggestionsEnabled: Boolean)

    val isInterestSuggestionsEnabled: Boolean
    fun observeInterestSuggestions(): a_2<Boolean>
    fun setInterestSuggestionsEnabled(enabled: Boolean)
}
