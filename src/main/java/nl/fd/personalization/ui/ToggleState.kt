/*
 * Models the toggle bar state: empty, a selected toggle with a smooth-scroll flag, or the interest
 * overview, whose ToggleOption is built once from InterestScreenOption.
 */
package nl.fd.personalization.ui

import app.personalization.toToggleOption
import nl.fd.ui.view.ToggleOption

sealed class ToggleState {
    object EmptyState : ToggleState()

    data class Default(
        val selectedToggle: ToggleOption,
        val smoothScrollPager: Boolean,
    ) : ToggleState()

    object InterestOverviewState : ToggleState() {
        val interestOverviewToggle = InterestScreenOption.InterestOverview.toToggleOption()
    }
}
