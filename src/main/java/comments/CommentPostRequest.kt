package comments

/**
 * Body of posting a comment.
 */
data class CommentPostRequest(val text: String)
