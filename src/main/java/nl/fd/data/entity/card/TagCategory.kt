/*
 * Fixed set of categories a card tag can belong to.
 */
package nl.fd.data.entity.card

enum class TagCategory {
    SUBJECT,
    AUTHOR,
    ORGANIZATION,
    COLUMNIST,
    LOCATION,
    PERSON,
    SECTION,
    SECTOR
}
