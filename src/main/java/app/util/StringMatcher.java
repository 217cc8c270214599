package app.util;

/**
 * A predicate for a String.
 */
public interface StringMatcher {

    /**
     * Returns true when the given string passes the test.
     */
    boolean matches(String filterThis);
}
