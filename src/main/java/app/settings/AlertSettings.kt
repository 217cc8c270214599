package app.settings

import app.json.Exposed

/**
 * Groups the three alert sections. Every section is required and non-null.
 */
data class AlertSettings(
    @Exposed val news: News,
    @Exposed val background: Background,
    @Exposed val myNews: MyNews
)
