/*
 * Declares only an empty final class that has no declared fields, methods or constructors.
 */
package nl.fd.data.entity.card.teaser;

public final class TeaserHelpers {}
