/*
 * Static wrappers over Math.min and Math.max for two or three values, a minimum for any
 * Comparable, and factories for IntRange and IntInterval. None of them keeps state.
 */
package app.util2;

/** The min/max helpers and integer ranges behind MathUtils. */
public class MathUtilsBase {
    public static int minInt(int a, int b) {
        return Math.min(a, b);
    }

    public static long minLong(long a, long b) {
        return Math.min(a, b);
    }

    /** The first wins a tie. */
    @SuppressWarnings("unchecked")
    public static Comparable minComparable(Comparable a, Comparable b) {
        // compareTo is called on a, so a null a throws NullPointerException.
        return a.compareTo(b) <= 0 ? a : b;
    }

    public static int maxInt(int a, int b) {
        return Math.max(a, b);
    }

    public static long maxLong(long a, long b) {
        return Math.max(a, b);
    }

    public static float minOf3Float(float a, float b, float c) {
        return Math.min(a, Math.min(b, c));
    }

    public static int minOf3Int(int a, int b, int c) {
        return Math.min(a, Math.min(b, c));
    }

    public static long minOf3Long(long a, long b, long c) {
        return Math.min(a, Math.min(b, c));
    }

    public static long reduceLong(long a, LongReducer reducer) {
        return reducer.reduce(a);
    }

    public static IntRange rangeOf(int min, int max) {
        return new IntRange(min, max);
    }

    public static IntRange shiftRange(IntRange range, int diff) {
        // Both ends move by diff in int arithmetic, so ends near Integer.MAX_VALUE wrap around.
        // For example, rangeOf(1, 3) shifted by 2 gives 3 to 5.
        return new IntRange(range.getMin() + diff, range.getMax() + diff);
    }

    public static IntInterval intervalOf(int min, int max) {
        return new IntInterval(min, max);
    }
}
