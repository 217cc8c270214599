/*
 * Transforms the success value of a Single with a mapper and passes the upstream Disposable
 * straight to the observer, so disposal reaches the source directly. Errors from upstream and from
 * the mapper both end in the observer's onError.
 */
package app.rx.operators;

import io.reactivex.functions.Function;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

public final class SingleMap<T, R> extends Single<R> {
    final Function<? super T, ? extends R> mapper;
    final SingleSource<? extends T> source;

    public SingleMap(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        this.source.subscribe(new MapObserver(observer, this.mapper));
    }

    /**
     * Static, so the mapper is passed in rather than read from the operator.
     */
    static final class MapObserver<T, R> implements SingleObserver<T> {
        final SingleObserver<? super R> downstream;
        final Function<? super T, ? extends R> mapper;

        MapObserver(SingleObserver<? super R> actual, Function<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;
            try {
                // A mapper that throws or returns null fails the Single. For example, mapping
                // "abc" with Integer::parseInt delivers a NumberFormatException to onError; fatal
                // errors are rethrown instead.
                v = ObjectHelper.requireNonNull(this.mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Goes through this.onError, which only forwards the error downstream.
                this.onError(e);
                return;
            }

            this.downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
