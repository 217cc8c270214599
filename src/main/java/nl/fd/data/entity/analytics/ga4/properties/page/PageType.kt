/*
 * Fixed set of page types, each constant paired with lowercase text kept in value; unlike the
 * component types, it is not Parcelable.
 */
package nl.fd.data.entity.analytics.ga4.properties.page

enum class PageType(val value: String) {
    HOMEPAGE("voorpagina"),
    ARTICLE("artikel"),
    AUTHOR("auteur"),
    SECTIONS("secties"),
    TAG("tag"),
    NEWSPAPER("krant"),
    STOCK_MARKET("beurs"),
    MY_FD("mijn fd"),
    SEARCH("zoeken"),
    SPECIALS("specials"),
    TOPIC("topic"),
    PODCASTS("podcasts"),
    UNKNOWN("")
}
