/*
 * These checks throw immediately: null gives a NullPointerException with no message, and a false
 * condition gives an IllegalArgumentException.
 */
package util;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    /**
     * message becomes text only on failure, and a null message becomes "null".
     */
    public static void checkArgument(boolean valid, Object message) {
        if (!valid) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
