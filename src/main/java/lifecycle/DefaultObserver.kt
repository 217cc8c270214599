package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Adds no members; it only gives DefaultLifecycleObserver a name in this package.
 */
interface DefaultObserver : DefaultLifecycleObserver
