package app.interests

/**
 * An interest offered for one-tap following; followed flips when the user taps it.
 */
data class PredefinedInterest(
    val title: String,
    var followed: Boolean = false
)
