package interests

/**
 * A row of the topic select list: a topic card or a placeholder.
 */
interface FeedItem
