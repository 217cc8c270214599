package app.settings

import app.json.Exposed

/**
 * Holds only a push switch, whereas email exists only in MyNews.
 */
data class News(
    @Exposed val push: Boolean
)
