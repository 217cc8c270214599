/*
 * Analytics parameters for access: each subclass fixes its key and passes the given string through
 * unchanged as value.
 */
package analytics2

import analytics.EventParam

sealed class AccessProperty(override val key: String) : EventParam {
    data class Decision(
        private val decision: String,
    ) : AccessProperty("access_decision") {
        override val value: String = decision
    }

    data class Reason(
        private val reason: String,
    ) : AccessProperty("access_reason") {
        override val value: String = reason
    }
}
