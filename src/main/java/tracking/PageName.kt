/*
 * Sealed set of tracking page names; each subtype passes a name string to the base, fixed for the
 * objects and caller-supplied for Author, Tag and SectionName.
 */
package tracking

sealed class PageName(val name: String) {

    object Frontpage : PageName("voorpagina")

    object MyFd : PageName("mijn fd")

    object NetInside : PageName("net binnen")

    object NewspaperDetail : PageName("krant detail pagina")

    object Newspaper : PageName("krant")

    object Search : PageName("zoeken")

    object Webspecials : PageName("webspecials")

    object Exchange: PageName("beurs")

    object Following: PageName("u volgt")

    object MyNews: PageName("mijn nieuws")

    object CopyrightAndPrivacy: PageName("copyright en privacy")

    object SearchResults : PageName("zoekresultaten")

    object PodcastDetail : PageName("podcast details pagina")

    object SavedArticles : PageName("bewaarde artikelen")

    object ExchangeDetail : PageName("beurs detail pagina")

    object AlertSettings : PageName("alert instellingen")

    object ArticleDetail : PageName("artikel detail pagina")

    object CompanyDetail : PageName("bedrijf detail pagina")

    /**
     * Uses the full name verbatim as the page name; data class equality compares fullName.
     */
    data class Author(val fullName: String) : PageName(fullName)

    data class Tag(val tagValue: String) : PageName(tagValue)

    object Sections : PageName("secties")

    /**
     * Turns dashes into spaces for name, e.g. "a-b" becomes "a b", while rawName keeps the
     * original.
     */
    class SectionName(name: String) : PageName(name.replace('-', ' ')) {

        // The unformatted section name, used for equality and toString.
        private val rawName = name

        /**
         * Compares raw names, so SectionName("a-b") and SectionName("a b") are unequal even though
         * both expose name "a b".
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SectionName) return false
            return rawName == other.rawName
        }

        /**
         * Hashes the raw name so hashing stays consistent with equals.
         */
        override fun hashCode(): Int = rawName.hashCode()

        override fun toString(): String = "SectionName(name=$rawName)"
    }

}
