/*
 * Declares a one-method predicate that tests a single stack trace element.
 */
package app.trace;

public interface StackTraceFilter {
  boolean accept(StackTraceElement ste);
}
