/*
 * Gson model that groups the news, background and my-news alert settings, each field marked with
 * @Expose.
 */
package app.settings

import com.google.gson.annotations.Expose

data class AlertSettings(
    @Expose val news: News,
    @Expose val background: Background,
    @Expose val myNews: MyNews
)
