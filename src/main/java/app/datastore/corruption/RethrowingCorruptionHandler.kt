package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Rethrowing corruption handler - the [CorruptionException] is thrown again
 */
class RethrowingCorruptionHandler<T : Any> : CorruptionHandler<T> {
    /**
     * Never returns a value; the read fails with the original exception.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
