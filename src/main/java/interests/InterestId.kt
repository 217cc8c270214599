package interests

/**
 * Equal ids of different kinds stay distinct, e.g. Rubric(1) != Author(1).
 */
sealed class InterestId {
    data class Rubric(val id: Long) : InterestId()
    data class Author(val id: Long) : InterestId()
    data class Topic(val id: Long) : InterestId()
}
