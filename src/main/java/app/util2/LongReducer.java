package app.util2;

/** Maps one long to another (MathUtils.reduceLong). */
public interface LongReducer {
    long reduce(long value);
}
