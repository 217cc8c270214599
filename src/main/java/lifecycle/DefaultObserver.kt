package lifecycle

import androidx.lifecycle.f_2

/**
 * Adds no members; it only gives f_2 a name in this package.
 */
interface DefaultObserver : f_2
