package app.util2;

/** An interval of integers from min to max. */
public final class IntInterval {
    private final int min;
    private final int max;

    public IntInterval(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
