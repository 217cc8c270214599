/*
 * Contract for feature flags. Five flags can be read one by one, and saveFeatureFlags writes all
 * five together. The interest-suggestions flag can also be observed as a Flow and set on its own.
 */
package app.storage

import kotlinx.coroutines.flow.Flow

interface SettingsStore {

    val isVwdEnabled: Boolean
    val isMarkViewEnabled: Boolean
    val isLoginEnabled: Boolean
    val isPaywallEnabled: Boolean

    fun saveFeatureFlags(vwdEnabled: Boolean, markViewEnabled: Boolean, loginEnabled: Boolean, paywallEnabled: Boolean, interestSuggestionsEnabled: Boolean)

    val isInterestSuggestionsEnabled: Boolean
    fun observeInterestSuggestions(): Flow<Boolean>
    fun setInterestSuggestionsEnabled(enabled: Boolean)
}
