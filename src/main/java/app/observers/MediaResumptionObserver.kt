package app.observers

/**
 * Follows the playback state and stores it for resumption on request.
 */
interface MediaResumptionObserver {
    fun storeSnapshot()
}
