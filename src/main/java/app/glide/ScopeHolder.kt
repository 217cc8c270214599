/*
 * Holds one coroutine scope on the main dispatcher, where one child's failure does not cancel its
 * siblings.
 */
package app.glide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ScopeHolder {

    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
