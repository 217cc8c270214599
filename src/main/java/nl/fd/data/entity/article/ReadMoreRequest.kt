/*
 * Carries a list of URL strings as one value with data-class equality.
 */
package nl.fd.data.entity.article

data class ReadMoreRequest(
        val urls: List<String>
)
