/*
 * Names the reasons an error can carry, with OTHER as the catch-all, and maps a name to its
 * constant through fromName.
 */
package nl.fd.data.entity.error;

public enum ErrorReason {
    
    NOT_LOGGED_IN,
    OUT_OF_ARTICLES,
    MISSING_ARCHIVE_ROLE,
    MISSING_DIGIKRANT_ROLE,
    NOT_WEEKEND,
    OTHER;

    public static ErrorReason fromName(String name) {
        for (ErrorReason item : values()) {
            if (item.name().equals(name)) {
                return item;
            }
        }
        // Null, unknown or differently cased names land here instead of throwing.
        return ErrorReason.OTHER;
    }

}
