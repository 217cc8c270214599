/*
 * Gson model for my-news alerts: push and email flags plus a list of interests that may be null.
 */
package app.settings

import app.interests.Interest
import com.google.gson.annotations.Expose

data class MyNews(
    @Expose val push: Boolean,
    @Expose val email: Boolean,
    @Expose val interests: List<Interest>?
)
