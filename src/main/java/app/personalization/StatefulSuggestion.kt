/*
 * Pairs a draft topic suggestion with whether it is currently selected.
 */
package app.personalization

import app.topics.DraftTopicSource

data class StatefulSuggestion(
    val isSelected: Boolean,
    val suggestion: DraftTopicSource,
)
