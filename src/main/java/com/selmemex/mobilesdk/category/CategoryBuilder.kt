package com.selmemex.mobilesdk.category

import com.selmemex.mobilesdk.model.configuration.Configuration
import com.selmemex.mobilesdk.model.configuration.LangTopic
import com.selmemex.mobilesdk.model.configuration.Topics

/** The configuration's topics for a language, English when the language has none. */
object CategoryBuilder {
    val instance get() = this

    fun getTopics(language: String, config: Configuration?): List<LangTopic>? {
        val topics = config?.topics ?: return null
        // Topics holds one list per language, in a property named by the language code.
        val field = runCatching { Topics::class.java.getDeclaredField(language).apply { isAccessible = true } }.getOrNull()
        @Suppress("UNCHECKED_CAST")
        return (field?.get(topics) as? List<LangTopic>) ?: topics.en
    }

    /** The topics of the configuration's language, or the given ones when it has none. */
    fun build(topics: List<LangTopic>?, config: Configuration?): List<LangTopic>? =
        getTopics(config?.defaultLocale ?: "en", config) ?: topics
}
