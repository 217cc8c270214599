/*
 * Gson model with a single push flag for news alerts.
 */
package app.settings

import com.google.gson.annotations.Expose

data class News(
    @Expose val push: Boolean
)
