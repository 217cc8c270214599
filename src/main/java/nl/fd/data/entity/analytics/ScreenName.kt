/*
 * Screen identifiers for analytics, each with its string form; find looks a screen up by that
 * string.
 */
package nl.fd.data.entity.analytics

@Suppress("unused")

enum class ScreenName(val screenName: kotlin.String) {
    ARTICLE("artikel"),
    BEURS("beurs"),
    VOORPAGINA("voorpagina"),
    MIJN_NIEUWS("mijn-nieuws"),
    BEWAARD("bewaard"),
    LAATSTE_NIEUWS("laatste-nieuws"),
    MEER("meer"),
    SEARCH("search"),
    TAG("tag"),
    SECTIONS("sections"),
    ECONOMIE("economie"),
    BEDRIJFSLEVEN("bedrijfsleven"),
    POLITIEK("politiek"),
    FINANCIELE_MARKTEN("financiele-markten"),
    SAMENLEVING("samenleving"),
    TECH_EN_INNOVATIE("tech-en-innovatie"),
    OPINIE("opinie"),
    NEWSPAPER_OVERVIEW("newspaper-overview"),
    INTEREST_OVERVIEW("interest-overview"),
    TOPIC_OVERVIEW("topic-overview"),
    AUTHOR("author");

    companion object {

        /**
         * Built once from all values, keyed by screenName; the keys are distinct, so each string
         * maps to one entry.
         */
        private val map = values().associateBy(ScreenName::screenName)

        /**
         * Returns null for a string with no matching screen, and matching is case-sensitive, so
         * "Artikel" gives null.
         */
        @JvmStatic
        fun find(value: String) = map[value]
    }
}
