/*
 * Bundles the publications, the date, the selected publication number and the first-page, download
 * and storage flags.
 */
package app.newspaper.overview

import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.Publications

data class PublicationViewDetails(
    val publications: Publications,
    val date: DateJson,
    val publication: Int,
    val firstPage: Boolean,
    val download: Boolean,
    val fromStorage: Boolean
)
