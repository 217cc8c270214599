/*
 * Immutable screen state: title string resource, suggestion rows and loading flag.
 */
package app.personalization

import androidx.annotation.StringRes
import nl.fdmg.fd.R

data class InterestSuggestionsUiState(
    @StringRes val title: Int = R.string.suggestions_choose_title,
    val suggestions: List<StatefulSuggestion>,
    val isLoading: Boolean
) {

}
