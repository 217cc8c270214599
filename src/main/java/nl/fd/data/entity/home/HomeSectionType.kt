/*
 * Names ten home section kinds; no data or behaviour is attached to them.
 */
package nl.fd.data.entity.home

enum class HomeSectionType {
    DEFAULT,
    COMPACT,
    BREAKING,
    OPENING,
    HIGHLIGHTED,
    SINGLE_AD_UNIT,
    PARTNERS,
    SPECIALS,
    PODCASTS,
    NEWSLETTERS
}
