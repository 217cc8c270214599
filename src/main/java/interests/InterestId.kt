package interests

/**
 * Equal ids of different kinds stay distinct, e.g. RubricId(1) != AuthorId(1).
 */
sealed class InterestId {
    data class RubricId(val id: Long) : InterestId()
    data class AuthorId(val id: Long) : InterestId()
    data class TopicId(val id: Long) : InterestId()
}
