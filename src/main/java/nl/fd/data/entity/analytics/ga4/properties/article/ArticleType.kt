/*
 * Two article types, each paired with the text held in value.
 */
package nl.fd.data.entity.analytics.ga4.properties.article

enum class ArticleType(val value: String) {
    Article("artikel"),
    Special("special"),
}
