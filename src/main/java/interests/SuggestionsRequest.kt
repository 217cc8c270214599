package interests

/**
 * Body of accepting interest suggestions: the ids of the topics to follow.
 */
data class SuggestionsRequest(val ids: List<Long>)
