package viewmodel

/**
 * Immutable UI state for the article navigation bar.
 */
data class ArticleNavBarUiState(
    val showFontScale: Boolean,
    val showComments: Boolean,
    val showBookmark: Boolean,
    val isBookmarked: Boolean,
    val showFollow: Boolean,
    val showShare: Boolean
)
