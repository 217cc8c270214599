/*
 * Gson model with a single push flag for background alerts.
 */
package app.settings

import com.google.gson.annotations.Expose

data class Background(
    @Expose val push: Boolean
)
