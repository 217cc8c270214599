/*
 * Lets response types expose optional ad targeting through one shared property.
 */
package app.home

import analytics.AdTargeting

interface AdTargeted {
    val adTargeting: AdTargeting?
}
