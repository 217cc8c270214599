package nl.fd.newspaperreader.model

/**
 * Differentiate between types of links
 */
enum class LinkType {
    /** The link leads to an article  */
    ARTICLE,
    /** The link leads to an advertisement page  */
    ADVERTISEMENT
}
