/*
 * Declares a single event value, ShowDeclineAlertDialog, which carries no data.
 */
package nl.fd.personalization.ui

enum class InterestSuggestionsEvent {
	ShowDeclineAlertDialog
}
