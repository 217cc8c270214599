package app.home

import nl.fd.data.entity.home.HomeSectionType

/**
 * Shared shape of home sections: optional header/footer data and section type.
 */
interface SectionBlock {
    val headerFooter: SectionBlockHeaderFooterData?
    val type: HomeSectionType?
}
