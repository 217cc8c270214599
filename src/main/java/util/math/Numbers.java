/*
 * Plain casts and Long.parseLong, with no range checks.
 */
package util.math;

/** Number conversions: narrowing casts, and decimal text to a long. */
public class Numbers {
    protected Numbers() {
    }

    public static int toInt(int value) {
        return value;
    }

    /**
     * Keeps the low 32 bits: 4294967297L (2^32 + 1) becomes 1.
     */
    public static int toIntFromLong(long value) {
        return (int) value;
    }

    /**
     * Truncates toward zero, so -2.7 gives -2, and NaN gives 0.
     */
    public static int toIntFromDouble(double value) {
        return (int) value;
    }

    public static long toLongFromDouble(double value) {
        return (long) value;
    }

    public static long toLong(String value) {
        return Long.parseLong(value);
    }
}
