/*
 * Lists the error kinds that gifting data can report; the parcel wrappers pass them by name.
 */
package nl.fd.data.entity.gift;

public enum GiftingError {

    NOT_AUTHENTICATED, ARTICLE_NOT_FOUND, GIFTING_DISABLED, LIMIT_EXCEEDED

}
