/*
 * Names the two interest screens, each with a stored string value.
 */
package nl.fd.personalization.ui

enum class InterestScreenOption(val value: String) {

	InterestOverview("interest_overview"),
	AllInterestRelatedTeasers("all_articles");

	companion object {
		fun fromValue(value: String): InterestScreenOption {
			// Only an exact "all_articles" match gives AllInterestRelatedTeasers; any other string
			// gives InterestOverview.
			return if (value == AllInterestRelatedTeasers.value) AllInterestRelatedTeasers else InterestOverview
		}
	}

}
