/*
 * Marker interface with no members, implemented by NewsletterTeaser.
 */
package nl.fd.data.entity.card.teaser

interface Teaser2 {
}
