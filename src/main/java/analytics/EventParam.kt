package analytics

/**
 * One parameter of a GA4 event: the key it is sent under and its value.
 */
interface EventParam {
    val key: String
    val value: Any?
}
