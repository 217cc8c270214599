package app.coroutine

/**
 * Helpers for values that hold either a [Segment] or the [CLOSED] marker.
 */
object SegmentHelper {
    fun <S : Segment<S>> Any?.cast(): Any? = this

    /**
     * Throws IllegalStateException on CLOSED; any other non-segment value fails the cast.
     */
    fun Any?.toSegment(): Segment<*> {
        if (this === CLOSED) error("Does not contain segment")
        return this as Segment<*>
    }

    fun Any?.isClosedSegment() = this === CLOSED
}
