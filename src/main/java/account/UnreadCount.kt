package account

/**
 * Number of unread my-news articles.
 */
data class UnreadCount(val count: Int)
