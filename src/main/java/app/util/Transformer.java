/*
 * Declares one method that maps a StackTraceFilter to another StackTraceFilter.
 */
package app.util;

import app.trace.StackTraceFilter;

public interface Transformer {

    StackTraceFilter transform(StackTraceFilter thowable);
}
