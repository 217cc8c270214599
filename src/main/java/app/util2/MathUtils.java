/*
 * Static helpers for minimum, maximum, reduction and integer ranges, each forwarding its arguments
 * unchanged to the same-named MathUtilsBase method and returning its result. Behaviour, including
 * ties and range bounds, is therefore defined in MathUtilsBase. The class is final and extends
 * MathUtilsBase.
 */
package app.util2;

public final class MathUtils extends MathUtilsBase {
    public static int minInt(int a, int b) {
        return MathUtilsBase.minInt(a, b);
    }

    public static long minLong(long a, long b) {
        return MathUtilsBase.minLong(a, b);
    }

    /**
     * Takes raw Comparable values, so the compiler does not check that a and b can be compared
     * with each other.
     */
    public static Comparable minComparable(Comparable a, Comparable b) {
        return MathUtilsBase.minComparable(a, b);
    }

    public static int maxInt(int a, int b) {
        return MathUtilsBase.maxInt(a, b);
    }

    public static long maxLong(long a, long b) {
        return MathUtilsBase.maxLong(a, b);
    }

    public static float minOf3Float(float a, float b, float c) {
        return MathUtilsBase.minOf3Float(a, b, c);
    }

    public static int minOf3Int(int a, int b, int c) {
        return MathUtilsBase.minOf3Int(a, b, c);
    }

    public static long minOf3Long(long a, long b, long c) {
        return MathUtilsBase.minOf3Long(a, b, c);
    }

    public static long reduceLong(long a, LongReducer reducer) {
        return MathUtilsBase.reduceLong(a, reducer);
    }

    public static IntRange rangeOf(int min, int max) {
        return MathUtilsBase.rangeOf(min, max);
    }

    public static IntRange shiftRange(IntRange range, int diff) {
        return MathUtilsBase.shiftRange(range, diff);
    }

    public static IntInterval intervalOf(int min, int max) {
        return MathUtilsBase.intervalOf(min, max);
    }
}
