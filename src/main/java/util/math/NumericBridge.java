/*
 * Republishes four conversion methods of Numbers as public static methods that pass their argument
 * straight to Numbers and return its result unchanged.
 */
package util.math;

/**
 * Statische doorgeefmethodes naar {@link Numbers}.
 */
public final class NumericBridge extends Numbers {

    public static int toInt(int value) {
        return Numbers.toInt(value);
    }

    public static int toIntFromLong(long value) {
        return Numbers.toIntFromLong(value);
    }

    public static int toIntFromDouble(double value) {
        return Numbers.toIntFromDouble(value);
    }

    public static long toLongFromDouble(double value) {
        return Numbers.toLongFromDouble(value);
    }
}
