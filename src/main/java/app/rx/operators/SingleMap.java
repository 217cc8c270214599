package app.rx.operators;

import be.o_2;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import yd.b_2;

public final class SingleMap<T, R> extends Single<R> {
    final o_2<? super T, ? extends R> mapper;
    final SingleSource<? extends T> source;

    public SingleMap(SingleSource<? extends T> source, o_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        this.source.subscribe(new MapObserver(observer, this.mapper));
    }

    /**
     * Calls the mapper once per upstream success. Subscription and errors pass through unchanged.
     */
    static final class MapObserver<T, R> implements SingleObserver<T> {
        final SingleObserver<? super R> downstream;
        final o_2<? super T, ? extends R> mapper;

        MapObserver(SingleObserver<? super R> actual, o_2<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(b_2 d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;
            // A mapper exception is routed through this observer's onError. The return then skips
            // onSuccess, so downstream sees exactly one terminal signal.
            try {
                v = de.a_2.e(this.mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
                zd.a_2.b(e);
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
