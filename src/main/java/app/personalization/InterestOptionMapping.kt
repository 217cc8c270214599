/*
 * Two-way mapping between interest screen options and toggle positions: the overview is First and
 * related teasers are Second. The reverse lookup throws if nothing matches.
 */
package app.personalization

import nl.fd.personalization.ui.InterestScreenOption
import nl.fd.ui.view.ToggleOption

fun ToggleOption.toInterestScreenOption() = InterestScreenOption.values().first { it.toToggleOption() == this }

fun InterestScreenOption.toToggleOption() = when (this) {
    InterestScreenOption.InterestOverview -> ToggleOption.First
    InterestScreenOption.AllInterestRelatedTeasers -> ToggleOption.Second
}
