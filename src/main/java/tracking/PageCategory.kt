/*
 * Page categories for analytics reports. name is the text reported, and PageDimension.Category
 * sends it as its value. Each object has a fixed name, while Section and Custom are data classes,
 * so two instances with the same string are equal.
 */
package tracking

/**
 * name is the category reported for the page. Section and Custom report the given value.
 */
sealed class PageCategory(val name: String) {

    object Homepage : PageCategory("voorpagina")

    /**
     * Frontpage reports the same name as Homepage, so the category text alone cannot tell these
     * two pages apart.
     */
    object Frontpage : PageCategory("voorpagina")

    object Account : PageCategory("mijn fd")

    object Settings : PageCategory("instellingen")

    object Author : PageCategory("auteur")

    object Tag : PageCategory("tag")

    object Search : PageCategory("zoeken")

    object Sections : PageCategory("secties")

    object MyNews : PageCategory("mijn nieuws")

    object Newspaper : PageCategory("krant")

    object Podcasts : PageCategory("podcasts")

    object Topics : PageCategory("topics")

    object Default : PageCategory("")

    data class Section(val section: String) : PageCategory(section)

    data class Custom(val value: String) : PageCategory(value)
}
