/*
 * Optional title, description and link shown around a home section.
 */
package app.home

data class SectionBlockHeaderFooterData(
    val title: String? = null,
    val description: String? = null,
    val url: String? = null
)
