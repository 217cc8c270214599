package app.settings

import app.json.Exposed

/**
 * Holds a single push switch for background alerts, with no email option.
 */
data class Background(
    @Exposed val push: Boolean
)
