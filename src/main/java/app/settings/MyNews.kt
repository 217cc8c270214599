package app.settings

import app.interests.Interest
import app.json.Exposed

/**
 * interests may be null, which is distinct from an empty list.
 */
data class MyNews(
    @Exposed val push: Boolean,
    @Exposed val email: Boolean,
    @Exposed val interests: List<Interest>?
)
