/*
 * Shared singleton AdTargeted for callers that have no ad targeting.
 */
package app.home

import analytics.AdTargeting

object NoAdTargeting : AdTargeted {
    override val adTargeting: AdTargeting? = null
}
